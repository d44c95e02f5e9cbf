/*
 * Holds one account's profile as Gson reads it from JSON, with no logic of its own. Each
 * @SerializedName field takes the value of its snake_case key. The unannotated fields (name,
 * email, mobile, avatar, token, contract, future, margin, option, types) match keys equal to their
 * own field names when Gson uses its default naming. Every method either returns a field or
 * overwrites it, so a value changes only when Gson fills it or a setter is called. The class and
 * its nested WithdrawalLimitDict both implement Serializable, so a whole instance, limits
 * included, can pass through Java serialization.
 */
package com.quarenia.trade.model.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills these fields directly by reflection, not through the setters, so any logic added to a
 * setter would not run on parsed data.
 */
public class UserInfo implements Serializable {

    /**
     * The JSON key lives only in the annotation. Renaming a Java field keeps parsing working,
     * while editing the annotation string changes which key is read; the same holds for every
     * annotated field below.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("account_name")
    private String accountName;
    /**
     * Without an annotation, the JSON key is the field name itself. Renaming this field, or any
     * other unannotated one, would make Gson skip the old key without error and leave the field
     * empty.
     */
    private String name;
    @SerializedName("id_name")
    private String idName;
    /**
     * email and mobile are filled only from their own keys; the separate origin_email and
     * origin_mobile keys fill originEmail and originMobile, so each pair holds two values sent
     * independently.
     */
    private String email;
    private String mobile;
    private String avatar;
    private String token;
    /**
     * Like every primitive boolean in this class, a missing key leaves false, so false here covers
     * both "turned off" and "not sent".
     */
    @SerializedName("has_set_login_password")
    private boolean hasSetLoginPassword;
    /**
     * A primitive long, so an absent created_at leaves 0 rather than null, and a zero here cannot
     * be told apart from a real zero value.
     */
    @SerializedName("created_at")
    private long createAt;
    @SerializedName("has_email_verified")
    private boolean hasEmailVerified;
    @SerializedName("has_totp_auth")
    private boolean hasTotpAuth;
    @SerializedName("has_set_account_name")
    private boolean hasSetAccountName;
    @SerializedName("has_trade_password")
    private boolean hasTradePassword;
    @SerializedName("has_email_notice")
    private boolean hasEmailNotice;
    @SerializedName("has_mobile_notice")
    private boolean hasMobileNotice;
    @SerializedName("operate_token")
    private String operateToken;
    @SerializedName("has_senior_identity")
    private boolean hasSeniorIdentity;
    @SerializedName("has_withdraw_password")
    private boolean hasWithdrawPassword;
    @SerializedName("mask_id")
    private String maskId;
    @SerializedName("has_kyc")
    private boolean hasKyc;
    @SerializedName("has_webauthn")
    private boolean hasWebauthn;
    @SerializedName("anti_phishing_code")
    private String antiPhishingCode;
    @SerializedName("location_code")
    private String locationCode;
    @SerializedName("country_code")
    private String countryCode;

    //    reset_withdraw_password 重置提币密码 future期货  margin杠杆
    private String contract;
    /**
     * These are plain strings keyed by their own names; nothing in this class interprets their
     * content.
     */
    private String future;
    private String margin;
    /**
     * The field name starts with "is", but the annotation fixes the key as is_deposit; its
     * accessors below are isDeposit and setDeposit.
     */
    @SerializedName("is_deposit")
    private boolean isDeposit;
    @SerializedName("has_reset_withdraw_password")
    private boolean hasResetWithdrawPassword;

    @SerializedName("display_asset")
    private String displayAsset;
    @SerializedName("withdrawal_fee_asset")
    private String withdrawalFeeAsset;

    private String option;

    @SerializedName("origin_email")
    private String originEmail;
    @SerializedName("origin_mobile")
    private String originMobile;

    /**
     * The JSON key is spelled can_bind_referrer while the field and its accessors use
     * canBindReferer; only the annotation decides which key is read.
     */
    @SerializedName("can_bind_referrer")
    private boolean canBindReferer;

    @SerializedName("protect_type")
    private String protectType;

    @SerializedName("is_popup_edit_name")
    private boolean isPopupEditName;

    @SerializedName("lang")
    private String lang;

    @SerializedName("otc_trade_type")
    private String otcTradeType;

    /**
     * require2fa and requireEmailCode read false when their keys are absent, the same as an
     * explicit false.
     */
    @SerializedName("require_2fa")
    private boolean require2fa;

    @SerializedName("require_email_code")
    private boolean requireEmailCode;

    @SerializedName("opening_p2p_function")
    private boolean openingP2pFunction;

    @SerializedName("reset_error_reason")
    private String resetErrorReason;

    @SerializedName("login_password_level")
    private String loginPasswordLevel;

    /**
     * Boxed Long, unlike createAt, so it stays null when login_password_update_time is absent.
     */
    @SerializedName("login_password_update_time")
    private Long loginPasswordUpdateTime;

    @SerializedName("opening_account_profit_loss")
    private boolean openingAccountProfitLoss;

    @SerializedName("country_support_kyc_pro")
    private boolean countrySupportKycPro;

    @SerializedName("opening_p2p_merchant_function")
    private boolean openingP2pMerchantFunction;

    @SerializedName("opening_withdraw_password")
    private boolean openingWithdrawPassword;

    @SerializedName("opening_withdraw_password_for_payment")
    private boolean openingWithdrawPasswordForPayment;

    /**
     * Nested object parsed into the WithdrawalLimitDict class at the end of this class; null when
     * the key is missing.
     */
    @SerializedName("withdrawal_limit_dict")
    private WithdrawalLimitDict withdrawalLimitDict;

    @SerializedName("opening_trade_password")
    private boolean openingTradePassword;

    @SerializedName("opening_direct_fiat")
    private boolean openingDirectFiat;

    @SerializedName("opening_payment")
    private boolean openingPayment;

    /**
     * Kept as a String, unlike the numeric loginPasswordUpdateTime, so any time arithmetic on it
     * has to parse it first.
     */
    @SerializedName("totp_auth_update_time")
    private String totpAuthUpdateTime;

    @SerializedName("order_confirm")
    private boolean orderConfirm;

    @SerializedName("sign_in_log_id")
    private String signInLogId;

    /**
     * Unannotated, so read from the key "types"; setType and setTypes both write here.
     */
    private List<String> types;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * The parameter is called name, but the value goes into accountName; the separate name field
     * is left unchanged.
     */
    public void setAccountName(String name) {
        this.accountName = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isHasSetLoginPassword() {
        return hasSetLoginPassword;
    }

    public void setHasSetLoginPassword(boolean hasSetLoginPassword) {
        this.hasSetLoginPassword = hasSetLoginPassword;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public boolean isHasEmailVerified() {
        return hasEmailVerified;
    }

    public void setHasEmailVerified(boolean hasEmailVerified) {
        this.hasEmailVerified = hasEmailVerified;
    }

    /** The flags under the names Kotlin screens read them by (hasTotpAuth, hasWebauthn ...). */
    public boolean getHasTotpAuth() {
        return hasTotpAuth;
    }

    /**
     * Reads the same field as isHasTradePassword; the get and is forms share one field, so there
     * is no second copy to keep in step.
     */
    public boolean getHasTradePassword() {
        return hasTradePassword;
    }

    public boolean getHasWebauthn() {
        return hasWebauthn;
    }

    public boolean getOpeningWithdrawPasswordForPayment() {
        return openingWithdrawPasswordForPayment;
    }

    /**
     * Returns the same hasTotpAuth field as getHasTotpAuth above; setHasTotpAuth changes what both
     * return.
     */
    public boolean isHasTotpAuth() {
        return hasTotpAuth;
    }

    public void setHasTotpAuth(boolean hasTotpAuth) {
        this.hasTotpAuth = hasTotpAuth;
    }

    public boolean isHasSetAccountName() {
        return hasSetAccountName;
    }

    public void setHasSetAccountName(boolean hasSetAccountName) {
        this.hasSetAccountName = hasSetAccountName;
    }

    public boolean isHasTradePassword() {
        return hasTradePassword;
    }

    public void setHasTradePassword(boolean hasTradePassword) {
        this.hasTradePassword = hasTradePassword;
    }

    public boolean isHasEmailNotice() {
        return hasEmailNotice;
    }

    public void setHasEmailNotice(boolean hasEmailNotice) {
        this.hasEmailNotice = hasEmailNotice;
    }

    public boolean isHasMobileNotice() {
        return hasMobileNotice;
    }

    public void setHasMobileNotice(boolean hasMobileNotice) {
        this.hasMobileNotice = hasMobileNotice;
    }

    public String getOperateToken() {
        return operateToken;
    }

    public void setOperateToken(String operateToken) {
        this.operateToken = operateToken;
    }

    public boolean isHasSeniorIdentity() {
        return hasSeniorIdentity;
    }

    public void setHasSeniorIdentity(boolean hasSeniorIdentity) {
        this.hasSeniorIdentity = hasSeniorIdentity;
    }

    /**
     * Only the get form exists for hasWithdrawPassword; there is no isHasWithdrawPassword
     * counterpart.
     */
    public boolean getHasWithdrawPassword() {
        return hasWithdrawPassword;
    }

    public void setHasWithdrawPassword(boolean hasWithdrawPassword) {
        this.hasWithdrawPassword = hasWithdrawPassword;
    }

    public String getMaskId() {
        return maskId;
    }

    public void setMaskId(String maskId) {
        this.maskId = maskId;
    }

    public boolean isHasKyc() {
        return hasKyc;
    }

    public void setHasKyc(boolean hasKyc) {
        this.hasKyc = hasKyc;
    }

    public boolean isHasWebauthn() {
        return hasWebauthn;
    }

    public void setHasWebauthn(boolean hasWebauthn) {
        this.hasWebauthn = hasWebauthn;
    }

    public String getAntiPhishingCode() {
        return antiPhishingCode;
    }

    public void setAntiPhishingCode(String antiPhishingCode) {
        this.antiPhishingCode = antiPhishingCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getFuture() {
        return future;
    }

    public void setFuture(String future) {
        this.future = future;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    /**
     * Named isDeposit rather than isIsDeposit; setDeposit assigns the isDeposit field without a
     * this prefix, which works because the parameter is named deposit.
     */
    public boolean isDeposit() {
        return isDeposit;
    }

    public void setDeposit(boolean deposit) {
        isDeposit = deposit;
    }

    /**
     * Only a get form exists for hasResetWithdrawPassword; the setter's snake_case parameter name
     * has no effect on the JSON key.
     */
    public boolean getHasResetWithdrawPassword() {
        return hasResetWithdrawPassword;
    }

    public void setHasResetWithdrawPassword(boolean has_reset_withdraw_password) {
        this.hasResetWithdrawPassword = has_reset_withdraw_password;
    }

    public String getDisplayAsset() {
        return displayAsset;
    }

    public void setDisplayAsset(String display_asset) {
        this.displayAsset = display_asset;
    }

    public String getWithdrawalFeeAsset() {
        return withdrawalFeeAsset;
    }

    public void setWithdrawalFeeAsset(String withdrawal_fee_asset) {
        this.withdrawalFeeAsset = withdrawal_fee_asset;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOriginEmail(String originEmail) {
        this.originEmail = originEmail;
    }

    public String getOriginEmail() {
        return originEmail;
    }

    public void setOriginMobile(String originMobile) {
        this.originMobile = originMobile;
    }

    public String getOriginMobile() {
        return originMobile;
    }

    public boolean isCanBindReferer() {
        return canBindReferer;
    }

    public void setCanBindReferer(boolean canBindReferer) {
        this.canBindReferer = canBindReferer;
    }

    public String getSignInLogId() {
        return signInLogId;
    }

    public void setSignInLogId(String signInLogId) {
        this.signInLogId = signInLogId;
    }

    public String getProtectType() {
        return protectType;
    }

    public void setProtectType(String protectType) {
        this.protectType = protectType;
    }

    /**
     * A get form over a field whose name starts with "is"; the key is is_popup_edit_name, fixed by
     * the annotation.
     */
    public boolean getIsPopupEditName() {
        return isPopupEditName;
    }

    public void setIsPopupEditName(boolean isPopupEditName) {
        this.isPopupEditName = isPopupEditName;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getOtcTradeType() {
        return otcTradeType;
    }

    public void setOtcTradeType(String otcTradeType) {
        this.otcTradeType = otcTradeType;
    }

    public boolean isRequire2fa() {
        return require2fa;
    }

    public void setRequire2fa(boolean require2fa) {
        this.require2fa = require2fa;
    }

    public boolean isRequireEmailCode() {
        return requireEmailCode;
    }

    public void setRequireEmailCode(boolean requireEmailCode) {
        this.requireEmailCode = requireEmailCode;
    }

    public boolean isOpeningP2pFunction() {
        return openingP2pFunction;
    }

    public void setOpeningP2pFunction(boolean openingP2pFunction) {
        this.openingP2pFunction = openingP2pFunction;
    }

    public String getResetErrorReason() {
        return resetErrorReason;
    }

    public void setResetErrorReason(String resetErrorReason) {
        this.resetErrorReason = resetErrorReason;
    }

    public String getLoginPasswordLevel() {
        return loginPasswordLevel;
    }

    public void setLoginPasswordLevel(String loginPasswordLevel) {
        this.loginPasswordLevel = loginPasswordLevel;
    }

    /**
     * May return null, as the field shows; unboxing the result into a long without a null check
     * throws NullPointerException.
     */
    public Long getLoginPasswordUpdateTime() {
        return loginPasswordUpdateTime;
    }

    public void setLoginPasswordUpdateTime(Long loginPasswordUpdateTime) {
        this.loginPasswordUpdateTime = loginPasswordUpdateTime;
    }

    public boolean isOpeningAccountProfitLoss() {
        return openingAccountProfitLoss;
    }

    public void setOpeningAccountProfitLoss(boolean openingAccountProfitLoss) {
        this.openingAccountProfitLoss = openingAccountProfitLoss;
    }

    public boolean isCountrySupportKycPro() {
        return countrySupportKycPro;
    }

    public void setCountrySupportKycPro(boolean countrySupportKycPro) {
        this.countrySupportKycPro = countrySupportKycPro;
    }

    public boolean isOpeningP2pMerchantFunction() {
        return openingP2pMerchantFunction;
    }

    public void setOpeningP2pMerchantFunction(boolean openingP2pMerchantFunction) {
        this.openingP2pMerchantFunction = openingP2pMerchantFunction;
    }

    public List<String> getTypes() {
        return types;
    }

    /**
     * Stores the given list reference without copying, exactly like setTypes, so later changes the
     * caller makes to that list show through getTypes.
     */
    public void setType(List<String> types) {
        this.types = types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    /**
     * Only the get form exists for openingWithdrawPassword, while
     * openingWithdrawPasswordForPayment has both a get and an is form.
     */
    public boolean getOpeningWithdrawPassword() {
        return openingWithdrawPassword;
    }

    public void setOpeningWithdrawPassword(boolean openingWithdrawPassword) {
        this.openingWithdrawPassword = openingWithdrawPassword;
    }

    /**
     * Reads the same field as getOpeningWithdrawPasswordForPayment above.
     */
    public boolean isOpeningWithdrawPasswordForPayment() {
        return openingWithdrawPasswordForPayment;
    }

    public void setOpeningWithdrawPasswordForPayment(boolean openingWithdrawPasswordForPayment) {
        this.openingWithdrawPasswordForPayment = openingWithdrawPasswordForPayment;
    }

    public WithdrawalLimitDict getWithdrawalLimitDict() {
        return withdrawalLimitDict;
    }

    public void setWithdrawalLimitDict(WithdrawalLimitDict withdrawalLimitDict) {
        this.withdrawalLimitDict = withdrawalLimitDict;
    }

    public boolean isOpeningTradePassword() {
        return openingTradePassword;
    }

    public void setOpeningTradePassword(boolean openingTradePassword) {
        this.openingTradePassword = openingTradePassword;
    }

    public boolean isOpeningDirectFiat() {
        return openingDirectFiat;
    }

    public void setOpeningDirectFiat(boolean openingDirectFiat) {
        this.openingDirectFiat = openingDirectFiat;
    }

    public boolean isOpeningPayment() {
        return openingPayment;
    }

    public void setOpeningPayment(boolean openingPayment) {
        this.openingPayment = openingPayment;
    }

    public String getTotpAuthUpdateTime() {
        return totpAuthUpdateTime;
    }

    public void setTotpAuthUpdateTime(String totpAuthUpdateTime) {
        this.totpAuthUpdateTime = totpAuthUpdateTime;
    }

    public boolean isOrderConfirm() {
        return orderConfirm;
    }

    public void setOrderConfirm(boolean orderConfirm) {
        this.orderConfirm = orderConfirm;
    }

    /**
     * Withdrawal limits grouped by key (has_2fa, no_2fa, has_kyc, has_kyc_pro,
     * has_kyc_institution, manual_limit), each kept as the raw String from JSON. Nothing here
     * parses or compares them, so callers must convert them before any arithmetic. It must stay
     * Serializable, because UserInfo holds it as a field and Java serialization of a UserInfo
     * would fail otherwise.
     */
    public static class WithdrawalLimitDict implements Serializable {

        @SerializedName("has_2fa")
        private String has2fa;

        @SerializedName("has_kyc")
        private String hasKyc;

        @SerializedName("has_kyc_institution")
        private String hasKycInstitution;

        @SerializedName("has_kyc_pro")
        private String hasKycPro;

        @SerializedName("manual_limit")
        private String manualLimit;

        @SerializedName("no_2fa")
        private String no2fa;

        /**
         * Returns null when has_2fa was absent; the same holds for every getter in this nested
         * class.
         */
        public String getHas2fa() {
            return has2fa;
        }

        public void setHas2fa(String has2fa) {
            this.has2fa = has2fa;
        }

        public String getHasKyc() {
            return hasKyc;
        }

        public void setHasKyc(String hasKyc) {
            this.hasKyc = hasKyc;
        }

        public String getHasKycInstitution() {
            return hasKycInstitution;
        }

        public void setHasKycInstitution(String hasKycInstitution) {
            this.hasKycInstitution = hasKycInstitution;
        }

        public String getHasKycPro() {
            return hasKycPro;
        }

        public void setHasKycPro(String hasKycPro) {
            this.hasKycPro = hasKycPro;
        }

        public String getManualLimit() {
            return manualLimit;
        }

        public void setManualLimit(String manualLimit) {
            this.manualLimit = manualLimit;
        }

        public String getNo2fa() {
            return no2fa;
        }

        public void setNo2fa(String no2fa) {
            this.no2fa = no2fa;
        }
    }

}
