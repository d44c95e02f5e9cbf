/*
 * Request body for placing a limit order, serialized by Gson. accountId is written as account_id,
 * and the other fields are written under their own names.
 */
package com.quarenia.trade.model.exchange;

import com.google.gson.annotations.SerializedName;

public class PlaceLimitOrderBody {

    /**
     * Amount and price are strings, so the decimal text is sent exactly as given.
     */
    private String amount;
    private String market;
    private String price;
    private String type; //buy, sell
    @SerializedName(value = "account_id")
    private int accountId;

    /**
     * The argument order is amount, market, price, type, accountId. The four strings can be
     * swapped without a compile error, because the compiler cannot tell them apart.
     */
    public PlaceLimitOrderBody(String amount, String market, String price, String type, int accountId) {
        this.amount = amount;
        this.market = market;
        this.price = price;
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

    public void setType(String type) {
        this.type = type;
    }
}
