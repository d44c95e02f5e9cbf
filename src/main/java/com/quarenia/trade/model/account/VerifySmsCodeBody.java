package com.quarenia.trade.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * An SMS code to check, with the purpose it was sent for.
 */
public class VerifySmsCodeBody {

    @SerializedName("sms_type")
    private String smsType;

    @SerializedName("validate_code")
    private String validateCode;

    public VerifySmsCodeBody(String smsType, String validateCode) {
        this.smsType = smsType;
        this.validateCode = validateCode;
    }
}
