/*
 * Carries a sequence and a validate code twice: as flat fields and again inside a nested
 * SmsCaptcha. It can also carry a country code and a mobile number.
 */
package com.quarenia.trade.model.http;

public class VerifyPhoneCodeBody {

    private String sequence;
    private String validate_code;
    private SmsCaptcha sms_captcha;

    private String country_code;
    private String mobile;

    /**
     * Leaves country_code and mobile null. Each constructor builds the nested captcha from the
     * same two values, and there are no setters, so the flat copies and the nested copies always
     * match.
     */
    public VerifyPhoneCodeBody(String sequence, String validate_code) {
        this.sequence = sequence;
        this.validate_code = validate_code;
        sms_captcha = new SmsCaptcha(sequence, validate_code);
    }

    /**
     * Stores the phone argument in mobile. The code argument fills validate_code both here and in
     * the nested captcha.
     */
    public VerifyPhoneCodeBody(String countryCode, String phone, String sequence, String code) {
        country_code = countryCode;
        mobile = phone;
        this.sequence = sequence;
        this.validate_code = code;
        sms_captcha = new SmsCaptcha(sequence, code);
    }
}
