/*
 * Holds one trading market's settings as Gson parses them from JSON; fields without
 * @SerializedName match keys of their own Java name. Besides plain accessors, it has a copy
 * constructor that builds a new merge list and a new CollectMarketInfoItem, plus snake_case
 * getters that delegate to the camelCase ones. It is Serializable and, as a
 * MultiHolderAdapter.IRecyclerItem, reports item type 0.
 */
package com.quarenia.trade.model.marketinfo;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarketInfoItem implements Serializable, MultiHolderAdapter.IRecyclerItem {
    public static final String DEFAULT_DEPTH_INTERVAL = "0.0001";

    /**
     * These long fields are stored exactly as the JSON gives them; nothing in this class converts
     * or compares them.
     */
    @SerializedName("bidding_end_time")
    private long biddingEndTime;
    @SerializedName("bidding_stop_cancel_time")
    private long biddingStopCancelTime;
    @SerializedName("buy_asset_type")
    private String buyAssetType;
    @SerializedName("buy_asset_type_places")
    private int buyAssetTypePlaces;
    /**
     * Unlike the other time fields this one is a String, so it cannot be compared with them
     * without parsing first.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("default_merge")
    private String defaultMerge;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("least_amount")
    private String leastAmount;
    @SerializedName("maker_fee_rate")
    private String makerFeeRate;
    private String market;
    @SerializedName("price_rate")
    private String priceRate;
    @SerializedName("sell_asset_type")
    private String sellAssetType;
    @SerializedName("sell_asset_type_places")
    private int sellAssetTypePlaces;
    @SerializedName("start_time")
    private long startTime;
    private StateData stateData;
    private String status;
    @SerializedName("taker_fee_rate")
    private String takerFeeRate;
    @SerializedName("trading_area")
    private String tradingArea;
    @SerializedName("countdown_end_time")
    private long countdownEndTime;
    @SerializedName("market_type")
    private String marketType;
    /**
     * Public, so callers can set it directly as well as through setChecked.
     */
    public boolean checked;

    private List<String> merge;
    private String monthlyChange;
    private String coinCirculation;

    /**
     * May be null; it is set by setCollectMarketInfoItem or, under Gson's default naming, by a key
     * named collectMarketInfoItem.
     */
    private CollectMarketInfoItem collectMarketInfoItem;

    @SerializedName("offline_visible")
    private boolean offlineVisible;

    /**
     * Under default naming this matches the key isFutures, whereas isPre below is mapped to
     * is_pre.
     */
    private boolean isFutures;

    @SerializedName("is_pre")
    private boolean isPre;

    /**
     * Copies o field by field: Strings and primitives are assigned directly, while merge and
     * collectMarketInfoItem get new objects, so later edits to the copy's list or follow item do
     * not reach o. stateData and checked are not carried over, so a copy starts with null state
     * data and unchecked.
     */
    public MarketInfoItem(MarketInfoItem o) {
        this.biddingEndTime = o.biddingEndTime;
        this.biddingStopCancelTime = o.biddingStopCancelTime;
        this.buyAssetType = o.buyAssetType;
        this.buyAssetTypePlaces = o.buyAssetTypePlaces;
        this.createTime = o.createTime;
        this.defaultMerge = o.defaultMerge;
        this.endTime = o.endTime;
        this.leastAmount = o.leastAmount;
        this.makerFeeRate = o.makerFeeRate;
        this.market = o.market;
        this.priceRate = o.priceRate;
        this.sellAssetType = o.sellAssetType;
        this.sellAssetTypePlaces = o.sellAssetTypePlaces;
        this.startTime = o.startTime;
        this.status = o.status;
        this.takerFeeRate = o.takerFeeRate;
        this.tradingArea = o.tradingArea;
        this.countdownEndTime = o.countdownEndTime;
        this.marketType = o.marketType;

        // Allocated before the emptiness check, so the copy's merge is never null; a source with
        // null or empty merge yields an empty list. The String elements are shared, but the two
        // lists are separate.
        this.merge = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(o.merge)) {
            for (int i = 0; i < o.merge.size(); i++) {
                this.merge.add(o.merge.get(i));
            }
        }

        this.isFutures = o.isFutures;
        this.coinCirculation = o.coinCirculation;
        this.monthlyChange = o.monthlyChange;
        // CollectMarketInfoItem's copy constructor would throw NullPointerException on null, so a
        // null source stays null in the copy.
        if (o.collectMarketInfoItem == null) {
            this.collectMarketInfoItem = null;
        } else {
            this.collectMarketInfoItem = new CollectMarketInfoItem(o.collectMarketInfoItem);
        }
        this.offlineVisible = o.offlineVisible;
        this.isPre = o.isPre;
    }

    public MarketInfoItem() {
    }

    public long getBiddingEndTime() {
        return biddingEndTime;
    }

    public long getBiddingStopCancelTime() {
        return biddingStopCancelTime;
    }

    public String getBuyAssetType() {
        return buyAssetType;
    }

    public int getBuyAssetTypePlaces() {
        return buyAssetTypePlaces;
    }

    public String getCoinCirculation() {
        return coinCirculation;
    }

    public CollectMarketInfoItem getCollectMarketInfoItem() {
        return collectMarketInfoItem;
    }

    public long getCountdownEndTime() {
        return countdownEndTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDefaultMerge() {
        return defaultMerge;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getLeastAmount() {
        return leastAmount;
    }

    public String getMakerFeeRate() {
        return makerFeeRate;
    }

    public String getMarket() {
        return market;
    }

    public String getMarketType() {
        return marketType;
    }

    /**
     * Returns the live list, so edits through it change this item.
     */
    public List<String> getMerge() {
        return merge;
    }

    public String getMonthlyChange() {
        return monthlyChange;
    }

    public String getPriceRate() {
        return priceRate;
    }

    public String getSellAssetType() {
        return sellAssetType;
    }

    public int getSellAssetTypePlaces() {
        return sellAssetTypePlaces;
    }

    public long getStartTime() {
        return startTime;
    }

    public StateData getStateData() {
        return stateData;
    }

    public String getStatus() {
        return status;
    }

    public String getTakerFeeRate() {
        return takerFeeRate;
    }

    public String getTradingArea() {
        return tradingArea;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isFutures() {
        return isFutures;
    }

    public boolean isOfflineVisible() {
        return offlineVisible;
    }

    public boolean isPre() {
        return isPre;
    }

    public void setBiddingEndTime(long biddingEndTime) {
        this.biddingEndTime = biddingEndTime;
    }

    public void setBiddingStopCancelTime(long biddingStopCancelTime) {
        this.biddingStopCancelTime = biddingStopCancelTime;
    }

    public void setBuyAssetType(String buyAssetType) {
        this.buyAssetType = buyAssetType;
    }

    public void setBuyAssetTypePlaces(int buyAssetTypePlaces) {
        this.buyAssetTypePlaces = buyAssetTypePlaces;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCoinCirculation(String coinCirculation) {
        this.coinCirculation = coinCirculation;
    }

    /**
     * Stores the given reference as is; unlike the copy constructor, it makes no copy, so the
     * caller and this item share one CollectMarketInfoItem.
     */
    public void setCollectMarketInfoItem(CollectMarketInfoItem collectMarketInfoItem) {
        this.collectMarketInfoItem = collectMarketInfoItem;
    }

    public void setCountdownEndTime(long countdownEndTime) {
        this.countdownEndTime = countdownEndTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultMerge(String defaultMerge) {
        this.defaultMerge = defaultMerge;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFutures(boolean futures) {
        isFutures = futures;
    }

    public void setLeastAmount(String leastAmount) {
        this.leastAmount = leastAmount;
    }

    public void setMakerFeeRate(String makerFeeRate) {
        this.makerFeeRate = makerFeeRate;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    /**
     * Keeps the caller's list reference, which may be null; getMerge then returns null too,
     * whereas a copy made by the copy constructor would hold an empty list.
     */
    public void setMerge(List<String> merge) {
        this.merge = merge;
    }

    public void setMonthlyChange(String monthlyChange) {
        this.monthlyChange = monthlyChange;
    }

    public void setOfflineVisible(boolean offlineVisible) {
        this.offlineVisible = offlineVisible;
    }

    public void setPre(boolean pre) {
        isPre = pre;
    }

    public void setPriceRate(String priceRate) {
        this.priceRate = priceRate;
    }

    public void setSellAssetType(String sellAssetType) {
        this.sellAssetType = sellAssetType;
    }

    public void setSellAssetTypePlaces(int sellAssetTypePlaces) {
        this.sellAssetTypePlaces = sellAssetTypePlaces;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The copy constructor never passes state data on, so a copied item has it only after this is
     * called.
     */
    public void setStateData(StateData stateData) {
        this.stateData = stateData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTakerFeeRate(String takerFeeRate) {
        this.takerFeeRate = takerFeeRate;
    }

    public void setTradingArea(String tradingArea) {
        this.tradingArea = tradingArea;
    }

    // The same values under the server's field names, which several list screens call.

    public String getBuy_asset_type() {
        // Delegates to the camelCase getter rather than reading the field, so both names always
        // return the value of the one field.
        return getBuyAssetType();
    }

    public int getBuy_asset_type_places() {
        return getBuyAssetTypePlaces();
    }

    public String getSell_asset_type() {
        return getSellAssetType();
    }
}
