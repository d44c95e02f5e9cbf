package com.quarenia.trade.model.marketinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Several markets to follow at once, with the business they are followed under; without one the
 * server takes spot.
 */
public class BatchCollectMarketInfoBody {

    @SerializedName("markets")
    private List<String> markets;

    @SerializedName("trade_type")
    private String tradeType;

    public BatchCollectMarketInfoBody(List<String> markets) {
        this.markets = markets;
    }

    public BatchCollectMarketInfoBody(List<String> markets, String tradeType) {
        this.markets = markets;
        this.tradeType = tradeType;
    }
}
