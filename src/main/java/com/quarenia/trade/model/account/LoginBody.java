package com.quarenia.trade.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for LoginBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class LoginBody {

    /** The email or mobile number typed on the login page. */
    @SerializedName("account")
    private final String account;

    @SerializedName("login_password")
    private final String loginPassword;

    @SerializedName("device_id")
    private final String deviceId;

    public LoginBody(String account, String loginPassword, String deviceId) {
        this.account = account;
        this.loginPassword = loginPassword;
        this.deviceId = deviceId;
    }
}
