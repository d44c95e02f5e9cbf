package com.quarenia.trade.model.account.email;

import com.google.gson.annotations.SerializedName;

/**
 * A sign-up by email: the address, the code sent to it, the chosen login password, the referral
 * code it was invited with, and the install's channel and device id.
 */
public class RegisterByEmailBody {

    @SerializedName("email")
    private String email;

    @SerializedName("validate_code")
    private String validateCode;

    @SerializedName("login_password")
    private String loginPassword;

    @SerializedName("refer_code")
    private String referCode;

    @SerializedName("channel")
    private String channel;

    @SerializedName("device_id")
    private String deviceId;

    public RegisterByEmailBody(String email, String validateCode, String loginPassword, String referCode,
                               String channel, String deviceId) {
        this.email = email;
        this.validateCode = validateCode;
        this.loginPassword = loginPassword;
        this.referCode = referCode;
        this.channel = channel;
        this.deviceId = deviceId;
    }
}
