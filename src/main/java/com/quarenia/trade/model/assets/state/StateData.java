/*
 * Holds one market's state as Gson fills it from JSON: last price, deal, change, buy and sell
 * totals, the deal's USD value, price change, and open, close, high, low and volume. Every value
 * stays a String, so nothing is parsed or rounded here and callers must parse numbers themselves.
 * A key missing from the JSON leaves its field null.
 */
package com.quarenia.trade.model.assets.state;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for StateData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class StateData {
    private String last;
    private String deal;
    private String change;
    @SerializedName("buy_total")
    private String buyTotal;
    @SerializedName("sell_total")
    private String sellTotal;
    @SerializedName("deal_exchange_to_usd")
    private String dealExchangeToUSD;
    @SerializedName("price_change")
    private String priceChange;
    private String open;
    private String close;
    /**
     * high, low and volume have getters but no setters. Only Gson, which writes fields directly by
     * reflection, ever sets them.
     */
    private String high;
    private String low;
    private String volume;

    /** 24h high, low and traded amount, as the market state push sends them. */
    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public String getVolume() {
        return volume;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getBuyTotal() {
        return buyTotal;
    }

    public void setBuyTotal(String buyTotal) {
        this.buyTotal = buyTotal;
    }

    public String getSellTotal() {
        return sellTotal;
    }

    public void setSellTotal(String sellTotal) {
        this.sellTotal = sellTotal;
    }

    public String getDealExchangeToUSD() {
        return dealExchangeToUSD;
    }

    public void setDealExchangeToUSD(String dealExchangeToUSD) {
        this.dealExchangeToUSD = dealExchangeToUSD;
    }

    public String getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(String priceChange) {
        this.priceChange = priceChange;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }
}
