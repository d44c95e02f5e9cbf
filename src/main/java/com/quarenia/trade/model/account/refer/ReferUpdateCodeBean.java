package com.quarenia.trade.model.account.refer;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for ReferUpdateCodeBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class ReferUpdateCodeBean {
    private String code;
    @SerializedName("share_rate_str")
    private String shareRateStr;
    @SerializedName("is_default")
    private boolean isDefault;
    private String remark;
    @SerializedName("share_rate")
    private String shareRate;
    private boolean value2;

    public ReferUpdateCodeBean() {
    }

    public ReferUpdateCodeBean(String code, String shareRateStr, boolean isDefault, String remark) {
        this.code = code;
        this.shareRateStr = shareRateStr;
        this.isDefault = isDefault;
        this.remark = remark;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShareRateStr() {
        return shareRateStr;
    }

    public void setShareRateStr(String shareRateStr) {
        this.shareRateStr = shareRateStr;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShareRate() {
        return shareRate;
    }

    public void setShareRate(String shareRate) {
        this.shareRate = shareRate;
    }

    public boolean isValue2() {
        return value2;
    }

    public void setValue2(boolean value2) {
        this.value2 = value2;
    }
}
