package com.quarenia.trade.model.account;

/**
 * Data the API sends or takes for SmsCaptchaBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class SmsCaptchaBody {
    private String sms;
    private String sequence;
    private String value1;
    private boolean result;

    public SmsCaptchaBody() {
    }

    public SmsCaptchaBody(String sms) {
        this.sms = sms;
    }

    public SmsCaptchaBody(String sequence, String value1) {
        this.sequence = sequence;
        this.value1 = value1;
    }

    public SmsCaptchaBody(boolean result) {
        this.result = result;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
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
