package com.quarenia.trade.model.account;

/**
 * Data the API sends or takes for VerifyTotpCodeBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class VerifyTotpCodeBody {
    private String code;

    public VerifyTotpCodeBody() {
    }

    public VerifyTotpCodeBody(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
