package com.quarenia.trade.model.marketmaking;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for AMMMarketInfoBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class AMMMarketInfoBean {
    private String markets;

    public String getMarkets() {
        return markets;
    }

    public void setMarkets(String markets) {
        this.markets = markets;
    }
}
