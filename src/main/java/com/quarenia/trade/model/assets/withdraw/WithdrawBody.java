/*
 * Builds the request body for a withdrawal: amount, target address, coin type, optional smart
 * contract name, one captcha, an optional chain and a trade password. The four constructors differ
 * only in which captcha type they take and whether they also set transfer_method, so the caller
 * picks the captcha kind by picking the overload. trade_password is not set by any constructor and
 * is filled only through its setter after construction.
 */
package com.quarenia.trade.model.assets.withdraw;

import com.quarenia.trade.model.account.SmsCaptchaBody;
import com.quarenia.trade.model.account.TotpCaptchaBody;

public class WithdrawBody {

    //提币数量
    private String actual_amount;
    //币的提币地址
    private String coin_address;
    //币的种类
    private String coin_type;
    /**
     * 短信验证码
     * 验证码和谷歌验证码必须二选一
     */
    private SmsCaptchaBody sms_captcha;
    //谷歌验证码
    private TotpCaptchaBody totp_captcha;
    //智能合约名，可能为null
    private String smart_contract_name;

    //交易密码
    private String trade_password;
    //选择的链名称
    private String transfer_method;

    /**
     * Sets the SMS captcha and leaves totp_captcha and transfer_method null. A literal null as the
     * last argument would not compile, because it matches both the SMS and the TOTP five-argument
     * overloads.
     */
    public WithdrawBody(String actual_amount, String coin_address, String coin_type, String smart_contract_name, SmsCaptchaBody sms_captcha) {
        this.actual_amount = actual_amount;
        this.coin_address = coin_address;
        this.coin_type = coin_type;
        this.sms_captcha = sms_captcha;
        this.smart_contract_name = smart_contract_name;
    }

    /**
     * Works like the SMS form above but also stores the chosen transfer method. Only the
     * six-argument constructors ever write transfer_method.
     */
    public WithdrawBody(String actual_amount, String coin_address, String coin_type, String smart_contract_name, SmsCaptchaBody sms_captcha, String transfer_method) {
        this.actual_amount = actual_amount;
        this.coin_address = coin_address;
        this.coin_type = coin_type;
        this.sms_captcha = sms_captcha;
        this.transfer_method = transfer_method;
        this.smart_contract_name = smart_contract_name;
    }

    /**
     * Sets the TOTP captcha and leaves sms_captcha null, so exactly one captcha is filled when the
     * caller passes a non-null value.
     */
    public WithdrawBody(String actual_amount, String coin_address, String coin_type, String smart_contract_name, TotpCaptchaBody totp_captcha) {
        this.actual_amount = actual_amount;
        this.coin_address = coin_address;
        this.coin_type = coin_type;
        this.totp_captcha = totp_captcha;
        this.smart_contract_name = smart_contract_name;
    }

    public WithdrawBody(String actual_amount, String coin_address, String coin_type, String smart_contract_name, TotpCaptchaBody totp_captcha, String transfer_method) {
        this.actual_amount = actual_amount;
        this.coin_address = coin_address;
        this.coin_type = coin_type;
        this.totp_captcha = totp_captcha;
        this.transfer_method = transfer_method;
        this.smart_contract_name = smart_contract_name;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public String getCoin_address() {
        return coin_address;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public String getSmart_contract_name() {
        return smart_contract_name;
    }

    public SmsCaptchaBody getSms_captcha() {
        return sms_captcha;
    }

    public TotpCaptchaBody getTotp_captcha() {
        return totp_captcha;
    }

    public String getTrade_password() {
        return trade_password;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public void setCoin_address(String coin_address) {
        this.coin_address = coin_address;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public void setSmart_contract_name(String smart_contract_name) {
        this.smart_contract_name = smart_contract_name;
    }

    public void setSms_captcha(SmsCaptchaBody sms_captcha) {
        this.sms_captcha = sms_captcha;
    }

    /**
     * Setting a captcha here does not clear the other one, so calling both captcha setters leaves
     * the body holding two captchas.
     */
    public void setTotp_captcha(TotpCaptchaBody totp_captcha) {
        this.totp_captcha = totp_captcha;
    }

    /**
     * No constructor sets the trade password, so it stays null unless this setter is called.
     */
    public void setTrade_password(String trade_password) {
        this.trade_password = trade_password;
    }
}
