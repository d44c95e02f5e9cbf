package com.quarenia.trade.model.account.email;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for VerifyEmailCaptchaData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class VerifyEmailCaptchaData {
    @SerializedName("email_code_token")
    private String emailCodeToken;

    public String getEmailCodeToken() {
        return emailCodeToken;
    }

    public void setEmailCodeToken(String emailCodeToken) {
        this.emailCodeToken = emailCodeToken;
    }
}
