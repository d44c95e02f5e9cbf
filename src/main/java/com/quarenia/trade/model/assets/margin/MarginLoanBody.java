/*
 * Builds the body of a margin loan request from an int account id, a coin type, an amount String
 * and an int renew value.
 */
package com.quarenia.trade.model.assets.margin;

import com.google.gson.annotations.SerializedName;

public class MarginLoanBody {
    @SerializedName("account_id")
    private int accountId;
    /**
     * This field has no SerializedName, so Gson uses the field name itself as the key; the same
     * holds for renew.
     */
    private String amount;
    @SerializedName("coin_type")
    private String coinType;
    private int renew;

    public MarginLoanBody() {
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCoinType() {
        return coinType;
    }

    public int getRenew() {
        return renew;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setRenew(int renew) {
        this.renew = renew;
    }


    /**
     * Parameters come in the order renew, accountId, coinType, amount, not the field order, so
     * callers must pass them in exactly that order.
     */
    public MarginLoanBody(int renew, int accountId, String coinType, String amount) {
        this.renew = renew;
        this.accountId = accountId;
        this.coinType = coinType;
        this.amount = amount;
    }
}
