package com.quarenia.trade.model.marketmaking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data the API sends or takes for AMMMarketInfoBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class AMMMarketInfoBean {
    private List<String> markets;

    public List<String> getMarkets() {
        return markets;
    }

    public void setMarkets(List<String> markets) {
        this.markets = markets;
    }
}
