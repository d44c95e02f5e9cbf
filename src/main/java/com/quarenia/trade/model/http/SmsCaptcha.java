/*
 * Pairs a sequence with a validate code as two Strings that setters can change.
 * VerifyPhoneCodeBody builds one of these from its own sequence and code and nests it.
 */
package com.quarenia.trade.model.http;

public class SmsCaptcha {

    /**
     * sequence : 287F96CA-16CE-464B-882E-67192A3C134A
     * validate_code : 7367756
     */

    private String sequence;
    private String validate_code;

    /**
     * Takes the sequence first and the code second, the reverse of AddAddressBody.CaptchaBean's
     * constructor. Mixing up the two constructors would swap the values without any compile error.
     */
    public SmsCaptcha(String sequence, String validate_code) {
        this.sequence = sequence;
        this.validate_code = validate_code;
    }

    public String getSequence() {
        return sequence;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }
}
