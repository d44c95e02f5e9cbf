/*
 * Adds a TOTP captcha, a code-and-sequence pair, to the shared withdrawal fields inherited from
 * WithdrawBody; the constructor sets only that captcha.
 */
package com.quarenia.trade.model.body;

public class TotpWithdrawBody extends WithdrawBody {
    private CaptchaBean totp_captcha;

    public TotpWithdrawBody(CaptchaBean totp_captcha) {
        this.totp_captcha = totp_captcha;
    }

    public CaptchaBean getTotp_captcha() {
        return totp_captcha;
    }

    public void setTotp_captcha(CaptchaBean totp_captcha) {
        this.totp_captcha = totp_captcha;
    }
}
