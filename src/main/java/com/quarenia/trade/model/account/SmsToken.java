package com.quarenia.trade.model.account;

/**
 * Data the API sends or takes for SmsToken; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class SmsToken {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
