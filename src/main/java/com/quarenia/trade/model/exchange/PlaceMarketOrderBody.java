/*
 * Request body for placing a market order, serialized by Gson. It carries no price and adds a
 * field written under the key asset.
 */
package com.quarenia.trade.model.exchange;

import com.google.gson.annotations.SerializedName;

public class PlaceMarketOrderBody {

    private String amount;
    private String market;
    private String type; //buy, sell
    private String asset;
    /**
     * Written to JSON as account_id.
     */
    @SerializedName(value = "account_id")
    private int accountId;

    /**
     * The argument order is amount, market, type, accountId, asset. Amount, market and type are
     * all strings, so swapping them still compiles.
     */
    public PlaceMarketOrderBody(String amount, String market, String type, int accountId, String asset) {
        this.amount = amount;
        this.market = market;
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

    public String getAsset() {
        return asset;
    }

    public String getMarket() {
        return market;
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

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setType(String type) {
        this.type = type;
    }
}
