/*
 * Builds the body of a margin repayment request from account id, coin type, amount and an optional
 * loan id, all held as Strings.
 */
package com.quarenia.trade.model.assets.margin;

import com.quarenia.trade.utils.StringMaskUtils;
import com.google.gson.annotations.SerializedName;

public class MarginRepayBody {

    @SerializedName("account_id")
    private String accountId;
    @SerializedName("coin_type")
    private String coinType;
    private String amount;
    @SerializedName("loan_id")
    private String loanId;

    public MarginRepayBody(String accountId, String coinType, String amount, String loanId) {
        this.accountId = accountId;
        this.coinType = coinType;
        this.amount = amount;
        // A null or empty loan id leaves the field null, and Gson by default leaves null fields
        // out of its output, so the JSON then has no loan_id key rather than an empty one.
        if (!StringMaskUtils.isNullOrEmpty(loanId)) {
            this.loanId = loanId;
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCoinType() {
        return coinType;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    /**
     * Unlike the constructor, this stores the value as given, so an empty string set here is
     * written as an empty loan_id.
     */
    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }
}
