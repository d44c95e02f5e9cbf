/*
 * Holds one market-making account row as decoded from JSON by Gson, keeping every amount, rate and
 * fee as text exactly as received. Most fields carry an explicit snake_case key. The unannotated
 * ones are matched by their own names. The class also implements the recycler item interface so it
 * can be put straight into a multi-holder list. Values only pass through plain getters and
 * setters, so any number formatting or arithmetic happens in the callers.
 */
package com.quarenia.trade.model.marketmaking;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Has no explicit constructor, so Gson can build it through the implicit no-arg constructor, which
 * keeps field initializers such as the mining profit rate default.
 */
public class MarketMakingAccountItem implements MultiHolderAdapter.IRecyclerItem {

    /**
     * Under Gson's default naming this is read from the key "market", like the other unannotated
     * fields.
     */
    private String market;

    @SerializedName("base_asset")
    private String baseAsset;

    @SerializedName("quote_asset")
    private String quoteAsset;

    /**
     * The value= form maps to the same key as the shorter annotation style used on the other
     * fields.
     */
    @SerializedName(value = "profit_rate")
    private String profitRate;

    @SerializedName("profit_rate_last")
    private String profitRateLast;

    @SerializedName("base_amount")
    private String baseAmount;

    @SerializedName("quote_amount")
    private String quoteAmount;

    /**
     * Unannotated, so read from the key "liquidity"; "share" below works the same way.
     */
    private String liquidity;

    private String share;

    /**
     * Starts as the text "0", so a response without this key still yields a number-like string. If
     * the key is present with a JSON null, Gson overwrites it with null.
     */
    @SerializedName("mining_profit_rate")
    private String miningProfitRate = "0";

    @SerializedName("deal_usd")
    private String dealUsd;

    @SerializedName("user_fee_usd")
    private String userFeeUsd;

    private String userFeeUsdToCurrency;

    @SerializedName("total_base_amount")
    private String totalBaseAmount;

    @SerializedName("total_quote_amount")
    private String totalQuoteAmount;

    @SerializedName("total_liquidity")
    private String totalLiquidity;

    /**
     * Both converted liquidity fields, this one and the next, come from explicit keys, unlike the
     * two converted fee fields.
     */
    @SerializedName("total_liquidity_exchange_to_currency")
    private String totalLiquidityExchangeToCurrency;

    @SerializedName("my_liquidity_exchange_to_currency")
    private String myLiquidityExchangeToCurrency;

    @SerializedName("fee_usd")
    private String feeUsd;

    @SerializedName("refund_fee_usd")
    private String refundFeeUsd;

    @SerializedName("user_total_fee_usd")
    private String userTotalFeeUsd;

    private String userTotalFeeUsdToCurrency;

    /**
     * Returns the constant 0 for every instance, so anything that dispatches on item type sees a
     * single kind for this class.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getUserFeeUsdToCurrency() {
        return userFeeUsdToCurrency;
    }

    public void setUserFeeUsdToCurrency(String userFeeUsdToCurrency) {
        this.userFeeUsdToCurrency = userFeeUsdToCurrency;
    }

    public String getUserTotalFeeUsdToCurrency() {
        return userTotalFeeUsdToCurrency;
    }

    public void setUserTotalFeeUsdToCurrency(String userTotalFeeUsdToCurrency) {
        this.userTotalFeeUsdToCurrency = userTotalFeeUsdToCurrency;
    }

    public String getTotalLiquidityExchangeToCurrency() {
        return totalLiquidityExchangeToCurrency;
    }

    public void setTotalLiquidityExchangeToCurrency(String totalLiquidityExchangeToCurrency) {
        this.totalLiquidityExchangeToCurrency = totalLiquidityExchangeToCurrency;
    }

    public String getMyLiquidityExchangeToCurrency() {
        return myLiquidityExchangeToCurrency;
    }

    public void setMyLiquidityExchangeToCurrency(String myLiquidityExchangeToCurrency) {
        this.myLiquidityExchangeToCurrency = myLiquidityExchangeToCurrency;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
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

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getMiningProfitRate() {
        return miningProfitRate;
    }

    public void setMiningProfitRate(String miningProfitRate) {
        this.miningProfitRate = miningProfitRate;
    }

    public String getDealUsd() {
        return dealUsd;
    }

    public void setDealUsd(String dealUsd) {
        this.dealUsd = dealUsd;
    }

    public String getUserFeeUsd() {
        return userFeeUsd;
    }

    public void setUserFeeUsd(String userFeeUsd) {
        this.userFeeUsd = userFeeUsd;
    }

    public String getTotalBaseAmount() {
        return totalBaseAmount;
    }

    public void setTotalBaseAmount(String totalBaseAmount) {
        this.totalBaseAmount = totalBaseAmount;
    }

    public String getTotalQuoteAmount() {
        return totalQuoteAmount;
    }

    public void setTotalQuoteAmount(String totalQuoteAmount) {
        this.totalQuoteAmount = totalQuoteAmount;
    }

    public String getTotalLiquidity() {
        return totalLiquidity;
    }

    public void setTotalLiquidity(String totalLiquidity) {
        this.totalLiquidity = totalLiquidity;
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

    public String getUserTotalFeeUsd() {
        return userTotalFeeUsd;
    }

    public void setUserTotalFeeUsd(String userTotalFeeUsd) {
        this.userTotalFeeUsd = userTotalFeeUsd;
    }
}
