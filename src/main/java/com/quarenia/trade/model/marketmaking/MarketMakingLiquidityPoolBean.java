/*
 * Describes one market-making liquidity pool as decoded from JSON by Gson, with the pool's pair,
 * reserves, price range, type and fee figures all held as strings. No value is parsed or checked
 * here. A null or non-numeric string reaches the caller unchanged. The class is a plain bean with
 * no constructor logic, and it is not a recycler item, unlike the account row.
 */
package com.quarenia.trade.model.marketmaking;

import com.google.gson.annotations.SerializedName;

/**
 * With no explicit constructor, Gson builds it through the implicit no-arg constructor and then
 * sets fields reflectively from matching keys.
 */
public class MarketMakingLiquidityPoolBean {

    @SerializedName("base_asset")
    private String baseAsset;

    @SerializedName("quote_asset")
    private String quoteAsset;

    @SerializedName("profit_rate")
    private String profitRate;

    @SerializedName("profit_rate_last")
    private String profitRateLast;

    @SerializedName("base_amount")
    private String baseAmount;

    @SerializedName("quote_amount")
    private String quoteAmount;

    /**
     * Carries no annotation, so it is read from the key "liquidity" under Gson's default naming.
     */
    private String liquidity;

    /**
     * The minimum and maximum are separate strings, and nothing here enforces that min_price is at
     * or below max_price.
     */
    @SerializedName("min_price")
    private String minPrice;

    @SerializedName("max_price")
    private String maxPrice;

    /**
     * Kept as raw text with no enum or validation, so any value the server sends is stored as-is.
     */
    @SerializedName("amm_type")
    private String ammType;

    @SerializedName("deal_usd")
    private String dealUsd;

    /**
     * Fee, refunded fee and refund rate are three independent fields. No relation between them is
     * computed or checked in this class.
     */
    @SerializedName("fee_usd")
    private String feeUsd;

    @SerializedName("refund_fee_usd")
    private String refundFeeUsd;

    @SerializedName("fee_refund_rate")
    private String feeRefundRate;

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

    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public String getProfitRateLast() {
        return profitRateLast;
    }

    public void setProfitRateLast(String profitRateLast) {
        this.profitRateLast = profitRateLast;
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

    public String getLiquidity() {
        return liquidity;
    }

    public void setLiquidity(String liquidity) {
        this.liquidity = liquidity;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getAmmType() {
        return ammType;
    }

    public void setAmmType(String ammType) {
        this.ammType = ammType;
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

    public String getRefundFeeUsd() {
        return refundFeeUsd;
    }

    public void setRefundFeeUsd(String refundFeeUsd) {
        this.refundFeeUsd = refundFeeUsd;
    }

    public String getFeeRefundRate() {
        return feeRefundRate;
    }

    public void setFeeRefundRate(String feeRefundRate) {
        this.feeRefundRate = feeRefundRate;
    }
}
