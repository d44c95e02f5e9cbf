/*
 * Adds an SMS captcha, a code-and-sequence pair, to the shared withdrawal fields inherited from
 * WithdrawBody; the constructor sets only that captcha.
 */
package com.quarenia.trade.model.body;

public class SMSWithdrawBody extends WithdrawBody {
    private CaptchaBean sms_captcha;

    public SMSWithdrawBody(CaptchaBean sms_captcha) {
        this.sms_captcha = sms_captcha;
    }

    public CaptchaBean getSms_captcha() {
        return sms_captcha;
    }

    public void setSms_captcha(CaptchaBean sms_captcha) {
        this.sms_captcha = sms_captcha;
    }
}
