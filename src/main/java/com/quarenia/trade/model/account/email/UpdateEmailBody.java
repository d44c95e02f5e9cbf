/*
 * Carries the values of an email change as a Gson body: email and code under their own names, and
 * two tokens under two_fa_token and email_code_token. All four are mutable Strings, filled by the
 * four-argument constructor or by the setters.
 */
package com.quarenia.trade.model.account.email;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for UpdateEmailBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class UpdateEmailBody {
    private String email;
    private String code;
    /**
     * Read from the key two_fa_token, the same key EditMobileBody uses for its token.
     */
    @SerializedName("two_fa_token")
    private String twoFaToken;
    @SerializedName("email_code_token")
    private String emailCodeToken;

    /**
     * Leaves all four fields null until the setters run.
     */
    public UpdateEmailBody() {
    }

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles.
     */
    public UpdateEmailBody(String email, String code, String twoFaToken, String emailCodeToken) {
        this.email = email;
        this.code = code;
        this.twoFaToken = twoFaToken;
        this.emailCodeToken = emailCodeToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTwoFaToken() {
        return twoFaToken;
    }

    public void setTwoFaToken(String twoFaToken) {
        this.twoFaToken = twoFaToken;
    }

    public String getEmailCodeToken() {
        return emailCodeToken;
    }

    public void setEmailCodeToken(String emailCodeToken) {
        this.emailCodeToken = emailCodeToken;
    }
}
