/*
 * Holds one entry of a market-making profit list as sent by the server, each value a string with
 * no parsing, default or check, so a missing key reads as null. The fields fall into the two
 * assets with their amounts, the period labels, the profit rate, USD totals, fees split by asset,
 * and user_-prefixed counterparts of six of the fields. Only camel-case accessors exist; the JSON
 * names come from @SerializedName.
 */
package com.quarenia.trade.model.marketmaking;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for SingleMarketMakingProfitRecord; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class SingleMarketMakingProfitRecord {
    /**
     * base_amount and quote_amount go with base_asset and quote_asset, the two coins of the
     * market.
     */
    @SerializedName("base_amount")
    private String baseAmount;
    @SerializedName("base_asset")
    private String baseAsset;
    @SerializedName("quote_amount")
    private String quoteAmount;
    @SerializedName("quote_asset")
    private String quoteAsset;
    @SerializedName("month_display")
    private String monthDisplay;
    private String date;
    /**
     * profit_rate and deal_usd are the only amount fields without a user_ counterpart.
     */
    @SerializedName("profit_rate")
    private String profitRate;
    @SerializedName("liquidity_usd")
    private String liquidityUsd;
    @SerializedName("deal_usd")
    private String dealUsd;
    @SerializedName("fee_usd")
    private String feeUsd;
    /**
     * The fee appears three ways: in USD and as amounts of the base and of the quote coin.
     */
    @SerializedName("fee_base_amount")
    private String feeBaseAmount;
    @SerializedName("fee_quote_amount")
    private String feeQuoteAmount;
    /**
     * Each user_ field mirrors the unprefixed one of the same name: fee_usd, liquidity_usd,
     * fee_base_amount, fee_quote_amount, base_amount and quote_amount.
     */
    @SerializedName("user_fee_usd")
    private String userFeeUsd;
    @SerializedName("user_liquidity_usd")
    private String userLiquidityUsd;
    @SerializedName("user_fee_base_amount")
    private String userFeeBaseAmount;
    @SerializedName("user_fee_quote_amount")
    private String userFeeQuoteAmount;
    @SerializedName("user_base_amount")
    private String userBaseAmount;
    @SerializedName("user_quote_amount")
    private String userQuoteAmount;

    /**
     * Accessor names follow the fields, so getUserFeeUsd() returns user_fee_usd and getFeeUsd()
     * returns fee_usd; mixing them up raises no error, as all are strings.
     */
    public String getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getQuoteAmount() {
        return quoteAmount;
    }

    public void setQuoteAmount(String quoteAmount) {
        this.quoteAmount = quoteAmount;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public void setQuoteAsset(String quoteAsset) {
        this.quoteAsset = quoteAsset;
    }

    public String getMonthDisplay() {
        return monthDisplay;
    }

    public void setMonthDisplay(String monthDisplay) {
        this.monthDisplay = monthDisplay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public String getLiquidityUsd() {
        return liquidityUsd;
    }

    public void setLiquidityUsd(String liquidityUsd) {
        this.liquidityUsd = liquidityUsd;
    }

    public String getDealUsd() {
        return dealUsd;
    }

    public void setDealUsd(String dealUsd) {
        this.dealUsd = dealUsd;
    }

    public String getFeeUsd() {
        return feeUsd;
    }

    public void setFeeUsd(String feeUsd) {
        this.feeUsd = feeUsd;
    }

    public String getFeeBaseAmount() {
        return feeBaseAmount;
    }

    public void setFeeBaseAmount(String feeBaseAmount) {
        this.feeBaseAmount = feeBaseAmount;
    }

    public String getFeeQuoteAmount() {
        return feeQuoteAmount;
    }

    public void setFeeQuoteAmount(String feeQuoteAmount) {
        this.feeQuoteAmount = feeQuoteAmount;
    }

    /**
     * From here the accessors handle the user_ values.
     */
    public String getUserFeeUsd() {
        return userFeeUsd;
    }

    public void setUserFeeUsd(String userFeeUsd) {
        this.userFeeUsd = userFeeUsd;
    }

    public String getUserLiquidityUsd() {
        return userLiquidityUsd;
    }

    public void setUserLiquidityUsd(String userLiquidityUsd) {
        this.userLiquidityUsd = userLiquidityUsd;
    }

    public String getUserFeeBaseAmount() {
        return userFeeBaseAmount;
    }

    public void setUserFeeBaseAmount(String userFeeBaseAmount) {
        this.userFeeBaseAmount = userFeeBaseAmount;
    }

    public String getUserFeeQuoteAmount() {
        return userFeeQuoteAmount;
    }

    public void setUserFeeQuoteAmount(String userFeeQuoteAmount) {
        this.userFeeQuoteAmount = userFeeQuoteAmount;
    }

    public String getUserBaseAmount() {
        return userBaseAmount;
    }

    public void setUserBaseAmount(String userBaseAmount) {
        this.userBaseAmount = userBaseAmount;
    }

    public String getUserQuoteAmount() {
        return userQuoteAmount;
    }

    public void setUserQuoteAmount(String userQuoteAmount) {
        this.userQuoteAmount = userQuoteAmount;
    }
}
