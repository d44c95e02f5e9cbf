/*
 * Gson body for a mobile change, with five mutable String fields under the keys country_code,
 * origin_mobile, mobile_code, two_fa_token and email_code_token. The five-argument constructor
 * fills them all at once; the empty constructor leaves them null for the setters.
 */
package com.quarenia.trade.model.account.safety;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for EditMobileBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class EditMobileBody {
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("origin_mobile")
    private String originMobile;
    @SerializedName("mobile_code")
    private String mobileCode;
    /**
     * The two token keys, two_fa_token and email_code_token, are the same ones UpdateEmailBody
     * uses.
     */
    @SerializedName("two_fa_token")
    private String twoFaToken;
    @SerializedName("email_code_token")
    private String emailCodeToken;

    /**
     * Leaves all five fields null until the setters run.
     */
    public EditMobileBody() {
    }

    /**
     * The order is country code, origin mobile, mobile code, then the two tokens; since all five
     * are Strings, swapping any two still compiles.
     */
    public EditMobileBody(String countryCode, String originMobile, String mobileCode, String twoFaToken, String emailCodeToken) {
        this.countryCode = countryCode;
        this.originMobile = originMobile;
        this.mobileCode = mobileCode;
        this.twoFaToken = twoFaToken;
        this.emailCodeToken = emailCodeToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getOriginMobile() {
        return originMobile;
    }

    public void setOriginMobile(String originMobile) {
        this.originMobile = originMobile;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getTwoFaToken() {
        return twoFaToken;
    }

    public void setTwoFaToken(String twoFaToken) {
        this.twoFaToken = twoFaToken;
    }

    public String getEmailCodeToken() {
        return emailCodeToken;
    }

    public void setEmailCodeToken(String emailCodeToken) {
        this.emailCodeToken = emailCodeToken;
    }
}
