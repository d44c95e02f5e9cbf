package com.quarenia.trade.model.account.refer;

import com.google.gson.annotations.SerializedName;

/**
 * The new settings of an existing referral code: its share rate, whether it is the default code,
 * and its remark; the same shape as a new code's ReferGenerateCodeBean.
 */
public class ReferUpdateCodeBean {

    private String code;
    private String rate;
    @SerializedName("is_default")
    private boolean isDefault;
    private String remark;

    public ReferUpdateCodeBean(String code, String rate, boolean isDefault, String remark) {
        this.code = code;
        this.rate = rate;
        this.isDefault = isDefault;
        this.remark = remark;
    }
}
