/*
 * Describes one withdraw contact: an account and remark, an address id, and optional SMS and TOTP
 * captcha pairs. Every field is either a String or a Serializable CaptchaBean, so the whole object
 * graph can pass through Java serialization.
 */
package com.quarenia.trade.model.assets.contact;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class WithdrawContactItem implements Serializable {

    private String account = "";
    private String local_withdraw_address_id = "0";
    private String remark = "";
    private CaptchaBean sms_captcha;
    private CaptchaBean totp_captcha;

    /**
     * Keeps the default address id of "0", so an item built here carries "0" until
     * setLocal_withdraw_address_id runs. Passing null for account or remark replaces their
     * empty-string defaults with null.
     */
    public WithdrawContactItem(String account, String remark) {
        this.account = account;
        this.remark = remark;
    }

    public WithdrawContactItem(String local_withdraw_address_id, String account, String remark) {
        this.local_withdraw_address_id = local_withdraw_address_id;
        this.account = account;
        this.remark = remark;
    }

    public String getAccount() {
        return account;
    }

    public String getLocal_withdraw_address_id() {
        return local_withdraw_address_id;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Both captcha pairs stay null until their setters are called, because no constructor fills
     * them.
     */
    public CaptchaBean getSms_captcha() {
        return sms_captcha;
    }

    public CaptchaBean getTotp_captcha() {
        return totp_captcha;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLocal_withdraw_address_id(String local_withdraw_address_id) {
        this.local_withdraw_address_id = local_withdraw_address_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSms_captcha(CaptchaBean sms_captcha) {
        this.sms_captcha = sms_captcha;
    }

    public void setTotp_captcha(CaptchaBean totp_captcha) {
        this.totp_captcha = totp_captcha;
    }
}
