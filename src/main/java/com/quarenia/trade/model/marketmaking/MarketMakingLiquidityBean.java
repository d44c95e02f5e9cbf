package com.quarenia.trade.model.marketmaking;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for MarketMakingLiquidityBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class MarketMakingLiquidityBean {
    @SerializedName("base_amount")
    private String baseAmount;
    @SerializedName("quote_amount")
    private String quoteAmount;
    @SerializedName("base_asset")
    private String baseAsset;
    @SerializedName("quote_asset")
    private String quoteAsset;
    @SerializedName("share")
    private String share;
    @SerializedName("pool_price")
    private String poolPrice;
    @SerializedName("liquidity")
    private String liquidity;

    /** The user's share of the pool as a fraction, sent by the my-liquidity endpoint. */
    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    /** The pool's current price (quote per base), sent by the pool price endpoint. */
    public String getPoolPrice() {
        return poolPrice;
    }

    public void setPoolPrice(String poolPrice) {
        this.poolPrice = poolPrice;
    }

    /** The pool's total liquidity, sent by the pool price endpoint. */
    public String getLiquidity() {
        return liquidity;
    }

    public void setLiquidity(String liquidity) {
        this.liquidity = liquidity;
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
}
