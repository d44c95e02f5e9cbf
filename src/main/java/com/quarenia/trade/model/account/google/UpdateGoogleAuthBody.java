/*
 * Gson body that carries a verify code and two tokens under verify_code, email_code_token and
 * operate_token. The fields are mutable Strings, set together by the three-argument constructor or
 * one at a time through the setters.
 */
package com.quarenia.trade.model.account.google;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for UpdateGoogleAuthBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class UpdateGoogleAuthBody {
    @SerializedName("verify_code")
    private String verifyCode;
    /**
     * Uses the same email_code_token key that VerifyEmailCaptchaData reads, so that value can be
     * passed here unchanged.
     */
    @SerializedName("email_code_token")
    private String emailCodeToken;
    /**
     * Uses the same operate_token key that VerifyCaptchaData reads.
     */
    @SerializedName("operate_token")
    private String operateToken;

    /**
     * Leaves all three tokens null until the setters run.
     */
    public UpdateGoogleAuthBody() {
    }

    public UpdateGoogleAuthBody(String verifyCode, String emailCodeToken, String operateToken) {
        this.verifyCode = verifyCode;
        this.emailCodeToken = emailCodeToken;
        this.operateToken = operateToken;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getEmailCodeToken() {
        return emailCodeToken;
    }

    public void setEmailCodeToken(String emailCodeToken) {
        this.emailCodeToken = emailCodeToken;
    }

    public String getOperateToken() {
        return operateToken;
    }

    public void setOperateToken(String operateToken) {
        this.operateToken = operateToken;
    }
}
