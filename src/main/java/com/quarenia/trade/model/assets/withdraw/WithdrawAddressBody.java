package com.quarenia.trade.model.assets.withdraw;

import com.google.gson.annotations.SerializedName;

/**
 * Saves the address of a finished withdrawal to the address book, with a remark and the address
 * type.
 */
public class WithdrawAddressBody {

    @SerializedName("withdrawal_id")
    private long withdrawalId;

    @SerializedName("remark")
    private String remark;

    @SerializedName("type")
    private String type;

    public long getWithdrawalId() {
        return withdrawalId;
    }

    public void setWithdrawalId(long withdrawalId) {
        this.withdrawalId = withdrawalId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
