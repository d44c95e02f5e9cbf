/*
 * Holds a code, rate, remark and default flag for generating a referral code. Only isDefault is
 * renamed for JSON, to is_default, and the other fields keep their names as keys.
 */
package com.quarenia.trade.model.account.refer;

import com.google.gson.annotations.SerializedName;

public class ReferGenerateCodeBean {

    private String code;
    private String rate;
    @SerializedName("is_default")
    private boolean isDefault;
    private String remark;

    public ReferGenerateCodeBean(String code, String rate, boolean isDefault, String remark) {
        this.code = code;
        this.rate = rate;
        this.isDefault = isDefault;
        this.remark = remark;
    }

    public String getCode() {
        return code;
    }

    public String getRate() {
        return rate;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Setter and getter use the setDefault and isDefault pair, matching ReferCodes.ReferCode.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
