/*
 * Request body for a stop-market order, serialized by Gson. It has amount, market, type and asset
 * as in the market-order body, plus stop_price and account_id.
 */
package com.quarenia.trade.model.exchange;

import com.google.gson.annotations.SerializedName;

public class PlaceStopMarketOrderBody {

    private String amount;
    private String market;
    private String type; //buy, sell
    /**
     * Set only through the constructor and written under the key asset.
     */
    private String asset;
    @SerializedName(value = "account_id")
    private int accountId;
    @SerializedName(value = "stop_price")
    private String stopPrice;

    /**
     * The argument order is amount, market, stopPrice, type, accountId, asset. Here stopPrice
     * comes third, before type, and there is no limit price in front of it.
     */
    public PlaceStopMarketOrderBody(String amount, String market,
                                    String stopPrice, String type, int accountId, String asset) {
        this.amount = amount;
        this.market = market;
        this.stopPrice = stopPrice;
        this.type = type;
        this.accountId = accountId;
        this.asset = asset;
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

    public void setStopPrice(String stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setType(String type) {
        this.type = type;
    }
}
