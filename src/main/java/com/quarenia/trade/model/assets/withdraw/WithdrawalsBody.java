/*
 * Builds the request body that submits a withdrawal. The constructor takes type, asset, chain,
 * address, amount, memo, remark and extras. The second-factor proofs, withdraw password, fee asset
 * and screen id are then added through setters before Gson turns the object into JSON. Fields
 * never set stay null, and under Gson's default settings null fields are left out of the JSON, so
 * only the factors a caller sets are sent.
 */
package com.quarenia.trade.model.assets.withdraw;

import com.google.gson.annotations.SerializedName;
import com.quarenia.trade.model.account.SmsCaptchaBody;
import com.quarenia.trade.model.account.TotpCaptchaBody;
import com.quarenia.trade.model.account.webauthn.VerificationCredential;

import java.util.Map;

/**
 * A withdrawal: on chain (to an address on one chain, with an optional memo) or local (to another
 * account of the exchange), with the second factor and withdraw password that confirm it, the
 * asset the fee is paid in when not the withdrawn one, and the id of the address pre-screening.
 */
public class WithdrawalsBody {

    @SerializedName("type")
    private String type;

    /**
     * The Java field is asset but the JSON key is coin_type. Renaming the field does not change
     * what the server receives.
     */
    @SerializedName("coin_type")
    private String asset;

    @SerializedName("chain")
    private String chain;

    @SerializedName("address")
    private String address;

    @SerializedName("amount")
    private String amount;

    @SerializedName("memo")
    private String memo;

    @SerializedName("remark")
    private String remark;

    /**
     * The constructor stores the caller's extras map as given, without copying it. Changes the
     * caller makes to that map before serialization show up in the JSON.
     */
    @SerializedName("extras")
    private Map<String, String> extras;

    @SerializedName("totp_captcha")
    private TotpCaptchaBody totpCaptcha;

    @SerializedName("sms_captcha")
    private SmsCaptchaBody smsCaptcha;

    @SerializedName("webauthn_captcha")
    private VerificationCredential webauthnCaptcha;

    @SerializedName("withdraw_password")
    private String withdrawPassword;

    @SerializedName("fee_asset")
    private String feeAsset;

    /**
     * screenId is a boxed Long, so it stays null until setScreenId is called, and under Gson's
     * default settings it is then left out of the JSON. A primitive long would instead send 0.
     */
    @SerializedName("screen_id")
    private Long screenId;

    public WithdrawalsBody(String type, String asset, String chain, String address, String amount,
                           String memo, String remark, Map<String, String> extras) {
        this.type = type;
        this.asset = asset;
        this.chain = chain;
        this.address = address;
        this.amount = amount;
        this.memo = memo;
        this.remark = remark;
        this.extras = extras;
    }

    public TotpCaptchaBody getTotpCaptcha() {
        return totpCaptcha;
    }

    public void setTotpCaptcha(TotpCaptchaBody totpCaptcha) {
        this.totpCaptcha = totpCaptcha;
    }

    public SmsCaptchaBody getSmsCaptcha() {
        return smsCaptcha;
    }

    public void setSmsCaptcha(SmsCaptchaBody smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }

    public VerificationCredential getWebauthnCaptcha() {
        return webauthnCaptcha;
    }

    public void setWebauthnCaptcha(VerificationCredential webauthnCaptcha) {
        this.webauthnCaptcha = webauthnCaptcha;
    }

    public String getWithdrawPassword() {
        return withdrawPassword;
    }

    public void setWithdrawPassword(String withdrawPassword) {
        this.withdrawPassword = withdrawPassword;
    }

    public String getFeeAsset() {
        return feeAsset;
    }

    public void setFeeAsset(String feeAsset) {
        this.feeAsset = feeAsset;
    }

    public Long getScreenId() {
        return screenId;
    }

    public void setScreenId(Long screenId) {
        this.screenId = screenId;
    }
}
