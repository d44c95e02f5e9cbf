package com.quarenia.trade.model.marketinfo;

import com.google.gson.annotations.SerializedName;

/**
 * One market to follow, with the business it is followed under (spot or a perpetual type).
 */
public class CollectMarketInfoBody {

    @SerializedName("market")
    private String market;

    @SerializedName("trade_type")
    private String tradeType;

    public CollectMarketInfoBody(String market, String tradeType) {
        this.market = market;
        this.tradeType = tradeType;
    }
}
