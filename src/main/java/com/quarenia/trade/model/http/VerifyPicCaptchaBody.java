/*
 * Pairs a sequence with a validate code, such as 64hf, as two Strings fixed at construction, with
 * no getters or setters.
 */
package com.quarenia.trade.model.http;

public class VerifyPicCaptchaBody {

    /**
     * sequence : 287F96CA-16CE-464B-882E-67192A3C134A
     * validate_code : 64hf
     */

    private String sequence;
    private String validate_code;

    public VerifyPicCaptchaBody(String sequence, String validate_code) {
        this.sequence = sequence;
        this.validate_code = validate_code;
    }
}
