package com.quarenia.trade.model.account;

/**
 * An authenticator (TOTP) code entered for a verification; the sequence is empty or null, since no message was sent.
 */
public class TotpCaptchaBody {

    private String sequence;

    private String validate_code;

    public TotpCaptchaBody(String validate_code) {
        this.validate_code = validate_code;
    }

    public TotpCaptchaBody(String sequence, String validate_code) {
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
