package com.quarenia.trade.model.account;

/**
 * Data the API sends or takes for TotpCaptchaBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class TotpCaptchaBody {
    private String totp;
    private String value0;
    private String value1;
    private boolean result;

    public TotpCaptchaBody() {
    }

    public TotpCaptchaBody(String totp) {
        this.totp = totp;
    }

    public TotpCaptchaBody(String value0, String value1) {
        this.value0 = value0;
        this.value1 = value1;
    }

    public TotpCaptchaBody(boolean result) {
        this.result = result;
    }

    public String getTotp() {
        return totp;
    }

    public void setTotp(String totp) {
        this.totp = totp;
    }

    public String getValue0() {
        return value0;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
