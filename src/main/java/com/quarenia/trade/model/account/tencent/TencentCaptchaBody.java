/*
 * Carries three public strings set together by the constructor; because they are public, each can
 * also be reassigned directly.
 */
package com.quarenia.trade.model.account.tencent;

public class TencentCaptchaBody {
    public String ticket;
    public String tencent_challenge;
    public String randstr;

    public TencentCaptchaBody(String ticket, String tencent_challenge, String randstr) {
        this.ticket = ticket;
        this.tencent_challenge = tencent_challenge;
        this.randstr = randstr;
    }
}
