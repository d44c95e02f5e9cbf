/*
 * Describes one recently listed asset as Gson reads it from JSON, using SerializedName for the
 * snake_case keys, and serves as a list item with a fixed item type. Rates, prices and volumes
 * stay as strings, the listing time is a long and the tags are a list of strings. A perpetual-only
 * flag is derived from the display scene, the same way as in the quotation model.
 */
package com.quarenia.trade.model.coin.asset;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewRecentAssetsBean implements ListMultiHolderAdapter.IListItem {

    /**
     * The rank is a boxed Integer, so an absent or null rank stays null and callers must check it
     * before unboxing.
     */
    private Integer rank;
    /**
     * The field and its accessors are spelled fullMame, but Gson reads the value from the
     * full_name key.
     */
    @SerializedName("full_name")
    private String fullMame;
    @SerializedName("is_st")
    private boolean isSt;
    @SerializedName("coin_display_scene")
    private String coinDisplayScene;
    @SerializedName("all_change_rate")
    private String allChangeRate;
    @SerializedName("volume_usd")
    private String volumeUsd;
    private String code;
    @SerializedName("change_rate_30d")
    private String changeRate30d;
    @SerializedName("change_rate")
    private String changeRate;
    /**
     * Online time is stored as a long here, whereas the quotation model keeps it as a string.
     */
    @SerializedName("online_time")
    private long onlineTime;
    @SerializedName("circulation_usd")
    private String circulationUsd;
    @SerializedName("price_usd")
    private String priceUsd;
    /**
     * The tags stay null when the key is absent, so an empty list and a missing one are different
     * cases.
     */
    private List<String> tags;

    public String getAllChangeRate() {
        return allChangeRate;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public String getChangeRate30d() {
        return changeRate30d;
    }

    public String getCirculationUsd() {
        return circulationUsd;
    }

    public String getCode() {
        return code;
    }

    public String getCoinDisplayScene() {
        return coinDisplayScene;
    }

    public String getFullMame() {
        return fullMame;
    }

    @Override
    public int getItemType() {
        // Fixed at 0 for every instance, so all entries share one list view type.
        return 0;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public String getPriceUsd() {
        return priceUsd;
    }

    public Integer getRank() {
        return rank;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getVolumeUsd() {
        return volumeUsd;
    }

    public boolean isPerpetualOnly() {
        // The match is case-sensitive, and a null scene gives false because equals is called on
        // the constant.
        return "PERPETUAL_ONLY".equals(coinDisplayScene);
    }

    public boolean isSt() {
        return isSt;
    }

    public void setAllChangeRate(String allChangeRate) {
        this.allChangeRate = allChangeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public void setChangeRate30d(String changeRate30d) {
        this.changeRate30d = changeRate30d;
    }

    public void setCirculationUsd(String circulationUsd) {
        this.circulationUsd = circulationUsd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoinDisplayScene(String coinDisplayScene) {
        this.coinDisplayScene = coinDisplayScene;
    }

    public void setFullMame(String fullMame) {
        this.fullMame = fullMame;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPriceUsd(String priceUsd) {
        this.priceUsd = priceUsd;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSt(boolean st) {
        this.isSt = st;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setVolumeUsd(String volumeUsd) {
        this.volumeUsd = volumeUsd;
    }
}
