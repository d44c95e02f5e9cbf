package com.quarenia.trade.model.assets.margin;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for ReNew; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class ReNew {
    @SerializedName("loan_id")
    private String loanId;
    @SerializedName("is_renew")
    private int isRenew;

    public ReNew() {
    }

    public ReNew(String loanId, int isRenew) {
        this.loanId = loanId;
        this.isRenew = isRenew;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public int getIsRenew() {
        return isRenew;
    }

    public void setIsRenew(int isRenew) {
        this.isRenew = isRenew;
    }
}
