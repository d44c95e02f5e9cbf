/*
 * Request body for resetting the login password, serialized by Gson with snake_case keys for the
 * two tokens and the password. The two constructors differ only in operateToken; the
 * three-argument form leaves it null, which Gson's default settings omit from the JSON.
 */
package com.quarenia.trade.model.account.pwd;

import com.google.gson.annotations.SerializedName;

public class ResetLoginPasswordBody {

    private String email;
    @SerializedName("email_code_token")
    private String emailCodeToken;
    /**
     * operateToken has no getter or setter, so the four-argument constructor is the only way to
     * give it a value.
     */
    @SerializedName("operate_token")
    private String operateToken;
    @SerializedName("login_password")
    private String loginPassword;

    public ResetLoginPasswordBody(String email, String emailCodeToken, String loginPassword) {
        this.email = email;
        this.emailCodeToken = emailCodeToken;
        this.loginPassword = loginPassword;
    }

    public ResetLoginPasswordBody(String email, String emailCodeToken, String operateToken, String loginPassword) {
        this.email = email;
        this.emailCodeToken = emailCodeToken;
        this.operateToken = operateToken;
        this.loginPassword = loginPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailCodeToken() {
        return emailCodeToken;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailCodeToken(String emailCodeToken) {
        this.emailCodeToken = emailCodeToken;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }
}
