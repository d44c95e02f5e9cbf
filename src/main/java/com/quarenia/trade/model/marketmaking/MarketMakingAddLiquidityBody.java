package com.quarenia.trade.model.marketmaking;

import com.google.gson.annotations.SerializedName;

/**
 * Liquidity to add to a market-making pool: the market and the amounts of its base and quote coins.
 */
public class MarketMakingAddLiquidityBody {

    @SerializedName("market")
    private String market;

    @SerializedName("base_amount")
    private String baseAmount;

    @SerializedName("quote_amount")
    private String quoteAmount;

    public MarketMakingAddLiquidityBody(String market, String baseAmount, String quoteAmount) {
        this.market = market;
        this.baseAmount = baseAmount;
        this.quoteAmount = quoteAmount;
    }
}
