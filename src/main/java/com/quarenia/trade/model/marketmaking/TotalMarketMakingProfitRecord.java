/*
 * Holds one row of market-making profit totals as Gson reads it from JSON, with each field kept as
 * the text the server sent and getters and setters that only read and write the fields.
 */
package com.quarenia.trade.model.marketmaking;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for TotalMarketMakingProfitRecord; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class TotalMarketMakingProfitRecord {
    private String date;
    @SerializedName("month_display")
    private String monthDisplay;
    @SerializedName("market_count")
    private String marketCount;
    @SerializedName("liquidity_usd")
    private String liquidityUsd;
    /**
     * Rates and amounts stay Strings, so the server's decimal text is kept unrounded; Gson's
     * String adapter also reads a JSON number into these fields as text.
     */
    @SerializedName("profit_rate")
    private String profitRate;
    @SerializedName("fee_usd")
    private String feeUsd;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonthDisplay() {
        return monthDisplay;
    }

    public void setMonthDisplay(String monthDisplay) {
        this.monthDisplay = monthDisplay;
    }

    public String getMarketCount() {
        return marketCount;
    }

    public void setMarketCount(String marketCount) {
        this.marketCount = marketCount;
    }

    public String getLiquidityUsd() {
        return liquidityUsd;
    }

    public void setLiquidityUsd(String liquidityUsd) {
        this.liquidityUsd = liquidityUsd;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public String getFeeUsd() {
        return feeUsd;
    }

    public void setFeeUsd(String feeUsd) {
        this.feeUsd = feeUsd;
    }
}
