/*
 * Like the SMS variant, but stores its CaptchaBean under totp_captcha; the address fields still
 * come from the inherited setters.
 */
package com.quarenia.trade.model.body;

public class TotpAddAddressBody extends AddAddressBody {

    private CaptchaBean totp_captcha;

    public TotpAddAddressBody(CaptchaBean totp_captcha) {
        this.totp_captcha = totp_captcha;
    }
}
