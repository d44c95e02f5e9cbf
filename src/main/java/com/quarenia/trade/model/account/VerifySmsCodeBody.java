package com.quarenia.trade.model.account;

/**
 * Data the API sends or takes for VerifySmsCodeBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class VerifySmsCodeBody {
    private String value0;
    private String code;

    public VerifySmsCodeBody() {
    }

    public VerifySmsCodeBody(String value0, String code) {
        this.value0 = value0;
        this.code = code;
    }

    public String getValue0() {
        return value0;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
