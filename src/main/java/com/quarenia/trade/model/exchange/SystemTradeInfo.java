/*
 * Carries a Gson-mapped snapshot of exchange-wide trading statistics: market and asset counts,
 * spot deal figures, circulation totals and their change rate, per-period USD values, and price up
 * and down figures. Gson fills each field from the JSON key named in its annotation. The getters
 * and setters only read and write the fields, with no checks or conversion. Serializable lets the
 * whole object travel through Java serialization.
 */
package com.quarenia.trade.model.exchange;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemTradeInfo implements Serializable {

    /**
     * The market counts are int, so a key missing from the JSON leaves them at 0 rather than null,
     * and a fractional JSON number for them fails to parse.
     */
    @SerializedName("spot_market_count")
    private int spotMarketCount;
    @SerializedName("perpetual_market_count")
    private int perpetualMarketCount;
    /**
     * Amounts and rates are kept as the String text the JSON carries. Callers must parse them
     * before doing arithmetic, and an absent key leaves the field null.
     */
    @SerializedName("spot_deal_24")
    private String spotDeal24;
    @SerializedName("spot_deal_rate")
    private String spotDealRate;
    @SerializedName("total_circulation_usd")
    private String totalCirculationUsd;
    @SerializedName("circulation_usd_change_rate")
    private String circulationUsdChangeRate;
    @SerializedName("one_day_usd")
    private String oneDayUsd;
    @SerializedName("seven_days_usd")
    private String sevenDaysUsd;
    @SerializedName("thirty_days_usd")
    private String thirtyDaysUsd;
    /**
     * Unlike the amount fields around it, the asset count is an int and defaults to 0 when the key
     * is absent.
     */
    @SerializedName("total_asset_count")
    private int totalAssetCount;
    /**
     * The price up and down values are Strings, not ints like the other counts. Comparing them
     * needs parsing first, and absent keys give null.
     */
    @SerializedName("price_up_nums")
    private String priceUpNums;
    @SerializedName("price_down_nums")
    private String priceDownNums;

    public String getCirculationUsdChangeRate() {
        return circulationUsdChangeRate;
    }

    public String getOneDayUsd() {
        return oneDayUsd;
    }

    public int getPerpetualMarketCount() {
        return perpetualMarketCount;
    }

    public String getPriceDownNums() {
        return priceDownNums;
    }

    public String getPriceUpNums() {
        return priceUpNums;
    }

    public String getSevenDaysUsd() {
        return sevenDaysUsd;
    }

    public String getSpotDeal24() {
        return spotDeal24;
    }

    public String getSpotDealRate() {
        return spotDealRate;
    }

    public int getSpotMarketCount() {
        return spotMarketCount;
    }

    public String getThirtyDaysUsd() {
        return thirtyDaysUsd;
    }

    public int getTotalAssetCount() {
        return totalAssetCount;
    }

    public String getTotalCirculationUsd() {
        return totalCirculationUsd;
    }

    public void setCirculationUsdChangeRate(String circulationUsdChangeRate) {
        this.circulationUsdChangeRate = circulationUsdChangeRate;
    }

    public void setOneDayUsd(String oneDayUsd) {
        this.oneDayUsd = oneDayUsd;
    }

    public void setPerpetualMarketCount(int perpetualMarketCount) {
        this.perpetualMarketCount = perpetualMarketCount;
    }

    public void setPriceDownNums(String priceDownNums) {
        this.priceDownNums = priceDownNums;
    }

    public void setPriceUpNums(String priceUpNums) {
        this.priceUpNums = priceUpNums;
    }

    public void setSevenDaysUsd(String sevenDaysUsd) {
        this.sevenDaysUsd = sevenDaysUsd;
    }

    public void setSpotDeal24(String spotDeal24) {
        this.spotDeal24 = spotDeal24;
    }

    public void setSpotDealRate(String spotDealRate) {
        this.spotDealRate = spotDealRate;
    }

    public void setSpotMarketCount(int spotMarketCount) {
        this.spotMarketCount = spotMarketCount;
    }

    public void setThirtyDaysUsd(String thirtyDaysUsd) {
        this.thirtyDaysUsd = thirtyDaysUsd;
    }

    public void setTotalAssetCount(int totalAssetCount) {
        this.totalAssetCount = totalAssetCount;
    }

    public void setTotalCirculationUsd(String totalCirculationUsd) {
        this.totalCirculationUsd = totalCirculationUsd;
    }
}
