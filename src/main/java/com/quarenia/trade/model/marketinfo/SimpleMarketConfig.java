package com.quarenia.trade.model.marketinfo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Data the API sends or takes for SimpleMarketConfig; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class SimpleMarketConfig {
    private List<String> markets;
    private String show;
    private String market;

    public List<String> getMarkets() {
        return markets;
    }

    public void setMarkets(List<String> markets) {
        this.markets = markets;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
