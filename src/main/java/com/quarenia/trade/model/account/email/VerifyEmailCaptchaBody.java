/*
 * Maps three request values, an email address, an email type and a captcha code, to the keys
 * request_email, email_type and captcha_code. Each is a mutable String; the three-argument
 * constructor fills all of them at once, while the empty one leaves them null for the setters.
 */
package com.quarenia.trade.model.account.email;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for VerifyEmailCaptchaBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class VerifyEmailCaptchaBody {
    @SerializedName("request_email")
    private String requestEmail;
    @SerializedName("email_type")
    private String emailType;
    @SerializedName("captcha_code")
    private String captchaCode;

    public VerifyEmailCaptchaBody() {
    }

    /**
     * The order is address, type, then code; since all three are Strings, a swap compiles without
     * warning.
     */
    public VerifyEmailCaptchaBody(String requestEmail, String emailType, String captchaCode) {
        this.requestEmail = requestEmail;
        this.emailType = emailType;
        this.captchaCode = captchaCode;
    }

    public String getRequestEmail() {
        return requestEmail;
    }

    public void setRequestEmail(String requestEmail) {
        this.requestEmail = requestEmail;
    }

    public String getEmailType() {
        return emailType;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }
}
