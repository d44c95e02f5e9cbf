/*
 * Holds one market-making record as sent by the server, every value a string kept unparsed. Each
 * field has two accessor pairs, camel-case and snake_case, that read and write the same field, so
 * code using either naming sees the same value. Gson maps JSON by field, not by accessor, so the
 * accessor names play no part in parsing.
 */
package com.quarenia.trade.model.marketmaking;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for MarketMakingRecord; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class MarketMakingRecord {
    @SerializedName("month_display")
    private String monthDisplay;
    @SerializedName("base_asset")
    private String baseAsset;
    @SerializedName("quote_asset")
    private String quoteAsset;
    private String time;
    private String business;
    /**
     * Amounts are strings, so a missing key reads as null rather than 0 and no digits are lost to
     * floating point.
     */
    @SerializedName("liquidity_usd")
    private String liquidityUsd;
    @SerializedName("base_amount")
    private String baseAmount;
    @SerializedName("quote_amount")
    private String quoteAmount;

    /**
     * The accessors only get or set; none replaces a null.
     */
    public String getMonthDisplay() {
        return monthDisplay;
    }

    public void setMonthDisplay(String monthDisplay) {
        this.monthDisplay = monthDisplay;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public void setQuoteAsset(String quoteAsset) {
        this.quoteAsset = quoteAsset;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getLiquidityUsd() {
        return liquidityUsd;
    }

    public void setLiquidityUsd(String liquidityUsd) {
        this.liquidityUsd = liquidityUsd;
    }

    public String getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public String getQuoteAmount() {
        return quoteAmount;
    }

    public void setQuoteAmount(String quoteAmount) {
        this.quoteAmount = quoteAmount;
    }

    /**
     * From here on, each snake_case accessor aliases the camel-case one for the same field above:
     * setMonth_display("x") makes getMonthDisplay() return "x" too.
     */
    public String getMonth_display() {
        return monthDisplay;
    }

    public void setMonth_display(String month_display) {
        this.monthDisplay = month_display;
    }

    public String getBase_asset() {
        return baseAsset;
    }

    public void setBase_asset(String base_asset) {
        this.baseAsset = base_asset;
    }

    public String getQuote_asset() {
        return quoteAsset;
    }

    public void setQuote_asset(String quote_asset) {
        this.quoteAsset = quote_asset;
    }

    /**
     * time and business get no snake_case pair, since their names are the same in both forms.
     */
    public String getLiquidity_usd() {
        return liquidityUsd;
    }

    public void setLiquidity_usd(String liquidity_usd) {
        this.liquidityUsd = liquidity_usd;
    }

    public String getBase_amount() {
        return baseAmount;
    }

    public void setBase_amount(String base_amount) {
        this.baseAmount = base_amount;
    }

    public String getQuote_amount() {
        return quoteAmount;
    }

    public void setQuote_amount(String quote_amount) {
        this.quoteAmount = quote_amount;
    }
}
