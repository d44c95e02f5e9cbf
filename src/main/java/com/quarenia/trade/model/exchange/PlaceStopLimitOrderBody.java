/*
 * Request body for a stop-limit order, serialized by Gson. It has the limit-order fields plus
 * stopPrice, which is written as stop_price, and accountId is written as account_id.
 */
package com.quarenia.trade.model.exchange;

import com.google.gson.annotations.SerializedName;

public class PlaceStopLimitOrderBody {

    /**
     * Numeric values are strings and are sent as the exact text supplied.
     */
    private String amount;
    private String market;
    private String price;
    private String type; //buy, sell
    @SerializedName(value = "account_id")
    private int accountId;
    @SerializedName(value = "stop_price")
    private String stopPrice;

    /**
     * The argument order is amount, market, price, stopPrice, type, accountId. price and stopPrice
     * are adjacent strings, so swapping them still compiles and sends each price under the other's
     * key.
     */
    public PlaceStopLimitOrderBody(String amount, String market, String price,
                                   String stopPrice, String type, int accountId) {
        this.amount = amount;
        this.market = market;
        this.price = price;
        this.stopPrice = stopPrice;
        this.type = type;
        this.accountId = accountId;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAmount() {
        return amount;
    }

    public String getMarket() {
        return market;
    }

    public String getPrice() {
        return price;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    public String getType() {
        return type;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStopPrice(String stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setType(String type) {
        this.type = type;
    }
}
