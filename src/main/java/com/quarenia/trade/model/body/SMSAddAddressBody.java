/*
 * Adds an SMS captcha to the inherited address fields, which still have to be filled through the
 * inherited setters after construction.
 */
package com.quarenia.trade.model.body;

public class SMSAddAddressBody extends AddAddressBody {

    private CaptchaBean sms_captcha;

    public SMSAddAddressBody(CaptchaBean sms_captcha) {
        this.sms_captcha = sms_captcha;
    }
}
