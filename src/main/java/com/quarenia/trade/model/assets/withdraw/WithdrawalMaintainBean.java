/*
 * Holds a withdrawal answer as Gson reads it: valid and empty flags, a reason, a disable time, a
 * url and the chain, then the USD and monthly limits with the amounts withdrawn so far. The class
 * has no logic, and every accessor reads or writes its field directly. The values pass through
 * unchanged, so any checks or arithmetic on them happen in the callers.
 */
package com.quarenia.trade.model.assets.withdraw;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for WithdrawalMaintainBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class WithdrawalMaintainBean {
    /**
     * valid is a primitive. An answer without the key reads as not valid, so a caller that gates
     * on isValid blocks by default.
     */
    private boolean valid;
    private String reason;
    private boolean empty;
    /**
     * disableAt is kept as the raw string the server sends. No date parsing happens here, so its
     * format is whatever the caller expects.
     */
    @SerializedName("disable_at")
    private String disableAt;
    private String url;
    private String chain;
    @SerializedName("withdrawal_limit_usd")
    private String withdrawalLimitUsd;
    @SerializedName("withdrawn_usd")
    private String withdrawnUsd;
    @SerializedName("withdrawal_limit_month")
    private String withdrawalLimitMonth;
    @SerializedName("withdrawn_month")
    private String withdrawnMonth;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getDisableAt() {
        return disableAt;
    }

    public void setDisableAt(String disableAt) {
        this.disableAt = disableAt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public String getWithdrawalLimitUsd() {
        return withdrawalLimitUsd;
    }

    public void setWithdrawalLimitUsd(String withdrawalLimitUsd) {
        this.withdrawalLimitUsd = withdrawalLimitUsd;
    }

    public String getWithdrawnUsd() {
        return withdrawnUsd;
    }

    public void setWithdrawnUsd(String withdrawnUsd) {
        this.withdrawnUsd = withdrawnUsd;
    }

    public String getWithdrawalLimitMonth() {
        return withdrawalLimitMonth;
    }

    public void setWithdrawalLimitMonth(String withdrawalLimitMonth) {
        this.withdrawalLimitMonth = withdrawalLimitMonth;
    }

    public String getWithdrawnMonth() {
        return withdrawnMonth;
    }

    public void setWithdrawnMonth(String withdrawnMonth) {
        this.withdrawnMonth = withdrawnMonth;
    }
}
