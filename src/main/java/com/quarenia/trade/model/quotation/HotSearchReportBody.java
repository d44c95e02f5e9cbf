package com.quarenia.trade.model.quotation;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for HotSearchReportBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class HotSearchReportBody {
    @SerializedName("market_type")
    private String marketType;
    @SerializedName("search_key")
    private String searchKey;

    public HotSearchReportBody() {
    }

    public HotSearchReportBody(String marketType, String searchKey) {
        this.marketType = marketType;
        this.searchKey = searchKey;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
