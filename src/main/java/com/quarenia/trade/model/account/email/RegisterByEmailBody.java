package com.quarenia.trade.model.account.email;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for RegisterByEmailBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class RegisterByEmailBody {
    private String email;
    @SerializedName("email_code_token")
    private String emailCodeToken;
    private String password;
    @SerializedName("password_hash")
    private String passwordHash;
    @SerializedName("invite_code")
    private String inviteCode;
    private String value5;
    private String value6;
    @SerializedName("captcha_code")
    private String captchaCode;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("device_id")
    private String deviceId;

    public RegisterByEmailBody() {
    }

    public RegisterByEmailBody(String email, String emailCodeToken, String password, String passwordHash, String inviteCode, String value5, String value6) {
        this.email = email;
        this.emailCodeToken = emailCodeToken;
        this.password = password;
        this.passwordHash = passwordHash;
        this.inviteCode = inviteCode;
        this.value5 = value5;
        this.value6 = value6;
    }

    public RegisterByEmailBody(String email, String captchaCode, String password, String inviteCode, String channelName, String deviceId) {
        this.email = email;
        this.captchaCode = captchaCode;
        this.password = password;
        this.inviteCode = inviteCode;
        this.channelName = channelName;
        this.deviceId = deviceId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailCodeToken() {
        return emailCodeToken;
    }

    public void setEmailCodeToken(String emailCodeToken) {
        this.emailCodeToken = emailCodeToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getValue5() {
        return value5;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public String getValue6() {
        return value6;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
