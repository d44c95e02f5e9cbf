/*
 * Holds one asset's market figures as Gson reads them from JSON, with SerializedName mapping
 * snake_case keys to camelCase fields. Most amounts and rates stay as strings, so any formatting
 * or parsing is left to callers. The class also serves as a recycler item that reports a fixed
 * item type, and it derives a perpetual-only flag from the display scene.
 */
package com.quarenia.trade.model.coin;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

public class CoinQuotationInfo implements MultiHolderAdapter.IRecyclerItem {

    private String asset;
    @SerializedName("is_st")
    private boolean isSt;
    @SerializedName("coin_display_scene")
    private String coinDisplayScene;
    @SerializedName("volume_usd")
    private String volumeUsd;
    @SerializedName("change_rate_30d")
    private String changeRate30d;
    @SerializedName("circulation_usd_rank")
    private int circulationUsdRank;
    @SerializedName("change_rate")
    private String changeRate;
    @SerializedName("online_time")
    private String onlineTime;
    @SerializedName("circulation_usd")
    private String circulationUsd;
    /**
     * This field, like asset and ts, has no SerializedName, so under Gson's default naming it
     * matches a JSON key spelled like the field.
     */
    private String circulation;
    @SerializedName("price_usd")
    private String priceUsd;
    private int ts;

    public String getAsset() {
        return asset;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public String getChangeRate30d() {
        return changeRate30d;
    }

    public String getCirculation() {
        return circulation;
    }

    public String getCirculationUsd() {
        return circulationUsd;
    }

    /**
     * The rank is a primitive int, so a missing or null rank in the JSON leaves it at 0 rather
     * than null.
     */
    public int getCirculationUsdRank() {
        return circulationUsdRank;
    }

    public String getCoinDisplayScene() {
        return coinDisplayScene;
    }

    @Override
    public int getItemType() {
        // Every instance returns 0, so all quotation items share one view type in the adapter.
        return 0;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getPriceUsd() {
        return priceUsd;
    }

    public int getTs() {
        return ts;
    }

    public String getVolumeUsd() {
        return volumeUsd;
    }

    public boolean isPerpetualOnly() {
        // The match is exact and case-sensitive, with the constant on the left, so a null scene
        // yields false and a lower-case perpetual_only also yields false.
        return "PERPETUAL_ONLY".equals(coinDisplayScene);
    }

    public boolean isSt() {
        return isSt;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public void setChangeRate30d(String changeRate30d) {
        this.changeRate30d = changeRate30d;
    }

    public void setCirculation(String circulation) {
        this.circulation = circulation;
    }

    public void setCirculationUsd(String circulationUsd) {
        this.circulationUsd = circulationUsd;
    }

    public void setCirculationUsdRank(int circulationUsdRank) {
        this.circulationUsdRank = circulationUsdRank;
    }

    public void setCoinDisplayScene(String coinDisplayScene) {
        this.coinDisplayScene = coinDisplayScene;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPriceUsd(String priceUsd) {
        this.priceUsd = priceUsd;
    }

    public void setSt(boolean isSt) {
        this.isSt = isSt;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public void setVolumeUsd(String volumeUsd) {
        this.volumeUsd = volumeUsd;
    }
}
