package com.quarenia.trade.model.account;

/**
 * An SMS code entered for a verification, with the sequence of the SMS it answers where there is one.
 */
public class SmsCaptchaBody {

    private String sequence;

    private String validate_code;

    public SmsCaptchaBody(String validate_code) {
        this.validate_code = validate_code;
    }

    public SmsCaptchaBody(String sequence, String validate_code) {
        this.sequence = sequence;
        this.validate_code = validate_code;
    }

    public String getSequence() {
        return sequence;
    }

    public String getValidate_code() {
        return validate_code;
    }
}
