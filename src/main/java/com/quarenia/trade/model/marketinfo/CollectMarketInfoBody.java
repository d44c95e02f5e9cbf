package com.quarenia.trade.model.marketinfo;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for CollectMarketInfoBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class CollectMarketInfoBody {
    @SerializedName("market_name")
    private String marketName;
    private String type;

    public CollectMarketInfoBody() {
    }

    public CollectMarketInfoBody(String marketName, String type) {
        this.marketName = marketName;
        this.type = type;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
