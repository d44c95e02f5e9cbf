/*
 * Request body for login verification: Gson writes each field under its snake_case key, carrying
 * an operate token, a validate code and up to three kinds of second-factor proof (SMS, TOTP,
 * WebAuthn). Getters and setters give plain access to every field.
 */
package com.quarenia.trade.model.account;

import com.quarenia.trade.model.account.webauthn.VerificationCredential;
import com.google.gson.annotations.SerializedName;

public class LoginVerifyBody {

    @SerializedName("operate_token")
    private String operateToken;

    /**
     * With a default Gson instance, null fields are left out of the JSON, so unused captcha kinds
     * can be passed as null.
     */
    @SerializedName("sms_captcha")
    private SmsCaptchaBody smsCaptcha;

    @SerializedName("totp_captcha")
    private TotpCaptchaBody totpCaptcha;

    @SerializedName("validate_code")
    private String validateCode;

    @SerializedName("webauthn_captcha")
    private VerificationCredential webauthnCaptcha;

    /**
     * Parameter order differs from field order: validateCode is second and smsCaptcha third, so
     * positional arguments must follow this signature.
     */
    public LoginVerifyBody(String operateToken, String validateCode, SmsCaptchaBody smsCaptcha,
                           TotpCaptchaBody totpCaptcha, VerificationCredential webauthnCaptcha) {
        this.operateToken = operateToken;
        this.smsCaptcha = smsCaptcha;
        this.totpCaptcha = totpCaptcha;
        this.validateCode = validateCode;
        this.webauthnCaptcha = webauthnCaptcha;
    }

    public String getOperateToken() {
        return operateToken;
    }

    public SmsCaptchaBody getSmsCaptcha() {
        return smsCaptcha;
    }

    public TotpCaptchaBody getTotpCaptcha() {
        return totpCaptcha;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public VerificationCredential getWebauthnCaptcha() {
        return webauthnCaptcha;
    }

    public void setOperateToken(final String operateToken) {
        this.operateToken = operateToken;
    }

    public void setSmsCaptcha(final SmsCaptchaBody smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }

    public void setTotpCaptcha(TotpCaptchaBody totpCaptcha) {
        this.totpCaptcha = totpCaptcha;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setWebauthnCaptcha(VerificationCredential webauthnCaptcha) {
        this.webauthnCaptcha = webauthnCaptcha;
    }
}
