/*
 * Holds the logged-in user's session (token, account info, preference profile, refer code and
 * demo-trading profile) in static fields, so the whole app shares one copy. These fields act as
 * caches over KvStore entries. getUserInfo, getUserProfile and getDemoTradingUserProfile fill
 * their field lazily by parsing Gson JSON from a key, and getToken decrypts the stored token on
 * first read. Most accessors refresh a field through its getter, then read or change one value.
 * Setters write the whole object back through the matching save method, which for user info and
 * profile can also post an EventBus event. login seeds the token and user info, logout nulls all
 * five fields and removes their keys except the refer-code key, and the short methods near the end
 * forward to the others under other names.
 */
package com.quarenia.trade.utils;

import android.content.Context;

import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.event.UpdateUserProfileEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.UserProfile;
import com.quarenia.trade.model.demotrading.DemoTradingUserProfile;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static, so the state below is shared by every caller in the process. A null
 * field means "not loaded yet" rather than "absent", and the getters retry KvStore whenever they
 * find null.
 */
public class UserSession {

    /**
     * Plain in-memory token. The KvStore "token" entry holds the encrypted form, and saveToken and
     * getToken convert between the two with toMemoryToken. login sets this field from the raw
     * token directly.
     */
    public static String token;
    /**
     * Cached account info parsed from the "user_info" JSON. Nearly every accessor reassigns it
     * from getUserInfo first, so setting it to null forces a reparse on the next read.
     */
    public static UserInfo userInfo;
    /**
     * Cached preference profile from "user_profile". While that key is empty, each getUserProfile
     * call asks RemoteDataSyncer to fetch it.
     */
    public static UserProfile userProfile;
    /**
     * Cached value of the per-user key "user_refer_code_<userId>". Once non-null, getReferCode
     * returns it without reading KvStore again or checking which user it came from. Only logout
     * and saveReferCode replace it.
     */
    public static String referCode;
    /**
     * Cached demo-trading profile from "demo_trading_user_profile". Unlike the user profile,
     * nothing fetches it when that key is missing.
     */
    public static DemoTradingUserProfile demoTradingUserProfile;

    /**
     * Returns "" instead of null when there is no user info or no id. Key builders such as
     * getLastBuyChannel append this result, so with no user their key is just the bare prefix.
     */
    public static String getUserId() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.getUserId() != null ? userInfo.getUserId() : "";
    }

    // The token is passed in its stored (encrypted) form.
    public static void saveToken(String storedToken) {
        // The encrypted value goes to KvStore unchanged, and only the in-memory field is
        // decrypted. As a result, the field and the stored entry describe the same token after
        // this call.
        KvStore.putString2("token", storedToken);
        token = toMemoryToken(storedToken);
    }

    /**
     * Encrypts the raw token with CryptoHelper. login uses this result both for the KvStore
     * "token" entry and for the copy handed to UserAccountUtils.
     */
    public static String toStoredToken(String token) {
        return CryptoHelper.encrypt(token);
    }

    /**
     * Decrypts a stored token with CryptoHelper. This is the inverse of toStoredToken and is used
     * by saveToken and getToken.
     */
    public static String toMemoryToken(String storedToken) {
        return CryptoHelper.decrypt(storedToken);
    }

    /**
     * Reads the flag from cached user info and returns false while no user info is stored. The
     * other has/isOpening readers below use the same fallback.
     */
    public static boolean hasTradePassword() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.isHasTradePassword();
    }

    public static boolean hasWithdrawPassword() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.getHasWithdrawPassword();
    }

    /**
     * Counts as present only when StringMaskUtils.isNullOrEmpty rejects the raw origin email. With
     * no user info, getOriginEmail gives null, so the result is false.
     */
    public static boolean hasOriginEmail() {
        return !StringMaskUtils.isNullOrEmpty(getOriginEmail());
    }

    public static boolean hasOriginMobile() {
        return !StringMaskUtils.isNullOrEmpty(getOriginMobile());
    }

    /**
     * Returns false when no user info is loaded. isWithdrawPasswordResetting forwards here.
     */
    public static boolean isHasResetWithdrawPassword() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.getHasResetWithdrawPassword();
    }

    /**
     * Uses the raw anti-phishing code from user info. A missing user info gives null and so false.
     */
    public static boolean hasAntiPhishingCode() {
        return !StringMaskUtils.isNullOrEmpty(getAntiPhishingCode());
    }

    /**
     * Logged-in test behind isLoggedIn, isDemoTradingEnabled and canTrade. The context is passed
     * on to getToken, which does not use it.
     */
    public static boolean hasToken(Context context) {
        return !StringMaskUtils.isNullOrEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        // Lazy load. On first call the stored encrypted value, or the null default when the key is
        // absent, goes through toMemoryToken. If that yields null the field stays null, and the
        // next call reads KvStore again.
        if (token == null) {
            token = toMemoryToken(KvStore.getString2("token", null));
        }
        return token;
    }

    /**
     * Counts origin mobile, TOTP or WebAuthn as a second factor, but not email. The hasTwoFa,
     * hasTwoFactorAuth, isTwoFactorEnabled and isTwoFaEnabled aliases all forward here.
     */
    public static boolean hasAnyVerification() {
        return hasOriginMobile() || isHasTotpAuth() || isHasWebauthn();
    }

    /**
     * Assigns the field and then calls saveUserInfo, which assigns it again. The net effect equals
     * calling saveUserInfo alone: the value is persisted, and the currency is mirrored when a
     * display asset is set.
     */
    public static void setUserInfo(UserInfo userInfo) {
        UserSession.userInfo = userInfo;
        saveUserInfo(userInfo);
    }

    /**
     * Changes the display asset on stored user info and saves it. saveUserInfo then mirrors a
     * non-empty value to "currency_unit" and posts UpdateCurrencyEvent.
     */
    public static void setDisplayAsset(String displayAsset) {
        userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setDisplayAsset(displayAsset);
            saveUserInfo(userInfo);
        }

        // Written even when no user info exists, so a logged-out user's choice still reaches
        // getCurrencyUnit through its KvStore fallback.
        KvStore.putString2("currency_unit", displayAsset);
    }

    /**
     * Does nothing without stored user info. Otherwise the whole object is rewritten, which can
     * repost UpdateCurrencyEvent for an unchanged display asset.
     */
    public static void setWithdrawalFeeAsset(String withdrawalFeeAsset) {
        userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setWithdrawalFeeAsset(withdrawalFeeAsset);
            saveUserInfo(userInfo);
        }
    }

    public static String getWithdrawalFeeAsset() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.getWithdrawalFeeAsset() : null;
    }

    /**
     * Returns null without caching when "user_info" is missing or empty, so later calls keep
     * rereading KvStore until something is saved. Gson throws JsonSyntaxException on malformed
     * JSON, and it is not caught here.
     */
    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            String userInfoStr = KvStore.getString2("user_info", "");
            if (StringMaskUtils.isNullOrEmpty(userInfoStr)) {
                return null;
            }
            userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
        }
        return userInfo;
    }

    /**
     * Serializes the whole object on every call. Gson turns null into the text "null", which is
     * not empty and later parses back to null. A non-empty display asset is copied to
     * "currency_unit" and announced with UpdateCurrencyEvent even if it did not change.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        UserSession.userInfo = userInfo;
        KvStore.putString2("user_info", new Gson().toJson(userInfo));
        if (userInfo != null && !StringMaskUtils.isNullOrEmpty(userInfo.getDisplayAsset())) {
            KvStore.putString2("currency_unit", userInfo.getDisplayAsset());
            EventBus.getDefault().post(new UpdateCurrencyEvent(userInfo.getDisplayAsset()));
        }
    }

    /**
     * Read-modify-write pattern shared by the user-info setters: load the cached object, change
     * one flag, and persist it all through saveUserInfo. Without user info the call is a no-op and
     * the flag is not remembered.
     */
    public static void setOpeningP2pFunction(boolean openingP2pFunction) {
        userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setOpeningP2pFunction(openingP2pFunction);
            saveUserInfo(userInfo);
        }
    }

    /**
     * Returns false when no user info is stored.
     */
    public static boolean isOpeningP2pFunction() {
        userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.isOpeningP2pFunction();
        }
        return false;
    }

    /**
     * Same read-modify-write as setOpeningP2pFunction. setMerchantSigned writes this same flag.
     */
    public static void setOpeningP2pMerchantFunction(boolean openingP2pMerchantFunction) {
        userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setOpeningP2pMerchantFunction(openingP2pMerchantFunction);
            saveUserInfo(userInfo);
        }
    }

    public static boolean isOpeningP2pMerchantFunction() {
        userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.isOpeningP2pMerchantFunction();
        }
        return false;
    }

    /**
     * Same pattern, and isAppPaymentGuideShown reads the flag written here.
     */
    public static void setOpeningPayment(boolean openingPayment) {
        userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setOpeningPayment(openingPayment);
            saveUserInfo(userInfo);
        }
    }

    public static boolean isOpeningPayment() {
        userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.isOpeningPayment();
        }
        return false;
    }

    public static boolean isOpeningTradePassword() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.isOpeningTradePassword();
    }

    public static boolean isOpeningWithdrawPassword() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.getOpeningWithdrawPassword();
    }

    /**
     * Reads a separate flag from isOpeningWithdrawPassword, and both return false without user
     * info.
     */
    public static boolean isOpeningWithdrawPasswordForPayment() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.isOpeningWithdrawPasswordForPayment();
    }

    public static boolean isHasTotpAuth() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.isHasTotpAuth();
    }

    /**
     * One of the three factors hasAnyVerification checks.
     */
    public static boolean isHasWebauthn() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.isHasWebauthn();
    }

    /**
     * Unlike getUserInfo, a missing "user_profile" calls RemoteDataSyncer.syncUserProfile before
     * returning null. Whatever that sync produces is not returned by this call, so readers get
     * their default now. Every read while the key is empty triggers another sync call.
     */
    public static UserProfile getUserProfile() {
        if (userProfile == null) {
            String userProfileStr = KvStore.getString2("user_profile", "");
            if (StringMaskUtils.isNullOrEmpty(userProfileStr)) {
                RemoteDataSyncer.syncUserProfile();
                return null;
            }
            userProfile = new Gson().fromJson(userProfileStr, UserProfile.class);
        }

        return userProfile;
    }

    /**
     * Persists the whole profile and always posts UpdateUserProfileEvent, even for null or an
     * unchanged profile. Each preference setter below therefore sends one event per call.
     */
    public static void saveUserProfile(UserProfile userProfile) {
        UserSession.userProfile = userProfile;
        KvStore.putString2("user_profile", new Gson().toJson(userProfile));
        EventBus.getDefault().post(new UpdateUserProfileEvent());
    }

    /**
     * Returns a boxed Boolean, but it is never null here: the && expression is false when no user
     * info exists.
     */
    public static Boolean isAccountNameSet() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.isHasSetAccountName();
    }

    public static boolean isHasSetLoginPassword() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.isHasSetLoginPassword();
    }

    public static Boolean isPopupEditName() {
        userInfo = getUserInfo();
        return userInfo != null && userInfo.getIsPopupEditName();
    }

    /**
     * Defaults to true when the profile or its preferences are missing, so confirmation stays on
     * until a profile says otherwise. With no stored profile, for example, the result is true and
     * a sync is requested.
     */
    public static boolean isOrderConfirmation2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isOrderConfirmation();
    }

    /**
     * Settle switch is an int, and only 1 counts as on. 2 (which setSettleSwitch writes for off),
     * 0, or any other value reads as false, as does a missing profile.
     */
    public static boolean isSettleSwitchEnabled() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().getSettleSwitch() == 1;
    }

    /**
     * Preference-setter pattern: load the profile, change one flag, and save the whole profile,
     * which posts UpdateUserProfileEvent. With no stored profile nothing is written, and
     * getUserProfile has already asked for a sync.
     */
    public static void setAutoPutMarginLoanOrder2(boolean autoPutMarginLoanOrder2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAutoPutMarginLoanOrder(autoPutMarginLoanOrder2);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Returns false when the profile or its preferences are missing. The setter above only takes
     * effect once a profile exists.
     */
    public static boolean isAutoPutMarginLoanOrder2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAutoPutMarginLoanOrder();
    }

    /**
     * Same pattern as setAutoPutMarginLoanOrder2.
     */
    public static void setAutoFlatMarginLoanOrder2(boolean autoFlatMarginLoanOrder2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAutoFlatMarginLoanOrder(autoFlatMarginLoanOrder2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAutoFlatMarginLoanOrder2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAutoFlatMarginLoanOrder();
    }

    public static void setPerpetualPricingBasis2(String perpetualPricingBasis2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setPerpetualPricingBasis(perpetualPricingBasis2);
            saveUserProfile(userProfile);
        }
    }

    public static String getPerpetualPricingBasis2() {
        userProfile = getUserProfile();
        // Falls back to "SIGN_PRICE" only when the profile or its preferences are missing. If
        // preferences exist with no basis set, the null from getPerpetualPricingBasis is returned
        // as-is.
        return userProfile != null && userProfile.getPreferences() != null ? userProfile.getPreferences().getPerpetualPricingBasis() : "SIGN_PRICE";
    }

    /**
     * Same pattern. isUseCetAsFee and setUseCetAsFee forward to this pair.
     */
    public static void setCetDiscount2(boolean cetDiscount2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setCetDiscount(cetDiscount2);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Defaults to true when the profile or its preferences are missing.
     */
    public static boolean isCetDiscount2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null || userProfile.getPreferences().isCetDiscount();
    }

    /**
     * Unlike most setters here, this one also requires non-null preferences before writing.
     * setOnlyAllowSmsVerification forwards here.
     */
    public static void setOnlyAllowAmsVerification2(boolean onlyAllowAmsVerification2) {
        userProfile = getUserProfile();
        if (userProfile != null && userProfile.getPreferences() != null) {
            userProfile.getPreferences().setOnlyAllowAmsVerification(onlyAllowAmsVerification2);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Defaults to true when the profile or its preferences are missing.
     */
    public static boolean isOnlyAllowAmsVerification2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null || userProfile.getPreferences().isOnlyAllowAmsVerification();
    }

    /**
     * Read-only here, since no setter writes this flag. It defaults to true when the profile or
     * its preferences are missing.
     */
    public static boolean isViewQuareNiaProtocol2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null || userProfile.getPreferences().isViewQuareNiaProtocol();
    }

    public static void setViewCommentUserAgreement2(boolean viewCommentUserAgreement) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setViewCommentUserAgreement(viewCommentUserAgreement);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Defaults to true when no profile or preferences exist. getIsViewCommentUserAgreement2
     * forwards here.
     */
    public static boolean isViewCommentUserAgreement2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null || userProfile.getPreferences().isViewCommentUserAgreement();
    }

    public static void setAllowsAnnouncementEmail2(boolean allowsAnnouncementEmail) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAllowsAnnouncementEmail(allowsAnnouncementEmail);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Email and app notice readers from here on default to false when the profile is missing,
     * unlike the default-true readers above.
     */
    public static boolean isAllowsAnnouncementEmail2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAllowsAnnouncementEmail();
    }

    public static void setAllowsActivityEmail2(boolean allowsActivityEmail) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAllowsActivityEmail(allowsActivityEmail);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAllowsActivityEmail2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAllowsActivityEmail();
    }

    public static void setAllowsActivityApp2(boolean allowsActivityApp) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAllowsActivityApp(allowsActivityApp);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAllowsActivityApp2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAllowsActivityApp();
    }

    public static void setAllowsBlogEmail2(boolean allowsBlogEmail) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAllowsBlogEmail(allowsBlogEmail);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAllowsBlogEmail2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAllowsBlogEmail();
    }

    public static void setAllowsBlogApp2(boolean allowsBlogApp) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAllowsBlogApp(allowsBlogApp);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAllowsBlogApp2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAllowsBlogApp();
    }

    // Settle switch: 1 = on, 2 = off.
    public static void setDemoSettleSwitch(boolean enabled) {
        // Encodes the boolean as 1 or 2 on the demo profile. saveDemoTradingUserProfile posts no
        // event, unlike saveUserProfile. Without a stored demo profile nothing is written.
        demoTradingUserProfile = getDemoTradingUserProfile();
        if (demoTradingUserProfile != null) {
            demoTradingUserProfile.setSettleSwitch(enabled ? 1 : 2);
            saveDemoTradingUserProfile(demoTradingUserProfile);
        }
    }

    public static boolean isDemoSettleSwitchOn() {
        demoTradingUserProfile = getDemoTradingUserProfile();
        // Only 1 counts as on, matching the encoding in setDemoSettleSwitch.
        return demoTradingUserProfile != null && demoTradingUserProfile.getSettleSwitch() == 1;
    }

    public static void setDemoPositionMode(int demoPositionMode) {
        // Stored whether or not a session exists, but getDemoPositionMode ignores it while logged
        // out.
        KvStore.putInt2("demo_trading_position_mode", demoPositionMode);
    }

    public static int getDemoPositionMode() {
        // Logged out, this returns 1 whatever is stored. Logged in with nothing stored, the
        // KvStore default is also 1. Logged in after setDemoPositionMode(2), it returns 2.
        return isDemoTradingEnabled() ? KvStore.getInt2("demo_trading_position_mode", 1) : 1;
    }

    public static boolean isDemoOrderConfirmation() {
        demoTradingUserProfile = getDemoTradingUserProfile();
        // Defaults to true when no demo profile is stored. isDemoSegmentConfirmEnabled forwards
        // here.
        return demoTradingUserProfile == null || demoTradingUserProfile.getOrderConfirmation();
    }

    public static String getDemoPricingBasis() {
        demoTradingUserProfile = getDemoTradingUserProfile();
        // Returns "SIGN_PRICE" only when the demo profile is missing. A stored profile's own value
        // is returned even if null.
        return demoTradingUserProfile != null ? demoTradingUserProfile.getPricingBasis() : "SIGN_PRICE";
    }

    public static void logout() {
        // Runs first, while "user_info" is still in KvStore, so getUserId can still find the id of
        // the account being removed.
        UserAccountUtils.removeUserAccount(getUserId());
        userInfo = null;
        userProfile = null;
        token = null;
        // All five static caches are nulled before their keys go. Any concurrent reader that
        // reloads in between could refill a cache from a key not yet removed.
        referCode = null;
        demoTradingUserProfile = null;
        KvStore.remove2("token");
        KvStore.remove2("user_info");
        KvStore.remove2("user_profile");
        KvStore.remove2("demo_trading_user_profile");
        // Keys not removed here survive logout: "currency_unit", "user_refer_code_<id>", and the
        // per-user buy-channel and deposit-dialog keys. getCurrencyUnit therefore keeps the last
        // currency for a logged-out user.
        KvStore.remove2("demo_trading_position_mode");
        MetricsUtil.clearAllMetrics();
        LubanCacheManager.clearCache(AppContext.getContext());
    }

    /**
     * Drops the profile from memory and KvStore without posting an event. The next getUserProfile
     * finds nothing and requests a sync.
     */
    public static void clearUserProfile() {
        userProfile = null;
        KvStore.remove2("user_profile");
    }

    /**
     * Drops the demo profile. Readers then fall back to their defaults, for example "SIGN_PRICE"
     * and confirmation on, until a new profile is saved.
     */
    public static void clearDemoTradingUserProfile() {
        demoTradingUserProfile = null;
        KvStore.remove2("demo_trading_user_profile");
    }

    /**
     * userInfo2 must be non-null, because its token is read right away. The object becomes the
     * cached user info as-is. The profile, demo-profile and refer-code caches from any earlier
     * session are not touched here.
     */
    public static void login(String account, UserInfo userInfo2) {
        userInfo = userInfo2;
        String tempToken = userInfo2.getToken();
        // The token is handled only when non-empty. Memory keeps the raw token while KvStore and
        // UserAccountUtils get the encrypted form, so later getToken calls decrypt back to the
        // same value.
        if (!StringMaskUtils.isNullOrEmpty(tempToken)) {
            String storedToken = toStoredToken(tempToken);
            token = tempToken;
            KvStore.putString2("token", storedToken);
            UserAccountUtils.updateUserAccount(userInfo2.getUserId(), account, userInfo2.getName(), storedToken, userInfo2.getAvatar());
        }

        // Clearing the token before toJson keeps it out of the "user_info" JSON. Because the
        // cached field is this same object, the in-memory user info loses it too. The token
        // survives only in the token field and key.
        userInfo2.setToken(null);
        KvStore.putString2("user_info", new Gson().toJson(userInfo2));
        // Repeats the currency mirroring of saveUserInfo inline, so a non-empty display asset
        // updates "currency_unit" and posts UpdateCurrencyEvent.
        if (!StringMaskUtils.isNullOrEmpty(userInfo2.getDisplayAsset())) {
            KvStore.putString2("currency_unit", userInfo2.getDisplayAsset());
            EventBus.getDefault().post(new UpdateCurrencyEvent(userInfo2.getDisplayAsset()));
        }
    }

    /**
     * Returns null with no user info. nickname and getSavedNickname forward here.
     */
    public static String getName() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.getName() : null;
    }

    /**
     * Returns "" rather than null when no user info exists, unlike getName.
     */
    public static String getMaskId() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.getMaskId() : "";
    }

    public static String getMaskIdAndUserId() {
        userInfo = getUserInfo();
        // Joins mask id and user id with a dash, so "ab" and "15" give "ab-15". A null part
        // appears as the text "null" through string concatenation, and no user info gives "".
        return userInfo != null ? userInfo.getMaskId() + "-" + userInfo.getUserId() : "";
    }

    public static String getAccountName() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.getAccountName() : null;
    }

    /**
     * Returns "" when no user info exists. avatarUrl forwards here.
     */
    public static String getAvatar() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.getAvatar() : "";
    }

    public static String getEmail() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.getEmail() : null;
    }

    public static String getOriginEmail() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.getOriginEmail() : null;
    }

    public static String getMaskedMobile() {
        userInfo = getUserInfo();
        // Passes the stored mobile, or null without user info, to AmountFormatUtils.format and
        // returns whatever that produces.
        return AmountFormatUtils.format(userInfo != null ? userInfo.getMobile() : null);
    }

    public static String getOriginMobile() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.getOriginMobile() : null;
    }

    public static String getCountryCode() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.getCountryCode() : null;
    }

    public static String getCurrencyUnit() {
        // Order of precedence: a non-empty display asset from user info, then the stored
        // "currency_unit", then a language default. For example, with no user info and no stored
        // unit, a Simplified Chinese UI gives "CNY" and any other gives "USD".
        userInfo = getUserInfo();
        String currencyUnit;
        // The language default is computed on every call, even when the display asset makes it
        // unused.
        if (LanguageUtils.isSimplifiedChinese()) {
            currencyUnit = "CNY";
        } else {
            currencyUnit = "USD";
        }
        return userInfo != null && !StringMaskUtils.isNullOrEmpty(userInfo.getDisplayAsset()) ?
                userInfo.getDisplayAsset() : KvStore.getString2("currency_unit", currencyUnit);
    }

    public static String getAntiPhishingCode() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.getAntiPhishingCode() : null;
    }

    /**
     * Boxed result that defaults to true when no user info exists, so callers treat KYC Pro as
     * supported until account info says otherwise.
     */
    public static Boolean isCountrySupportKycPro() {
        userInfo = getUserInfo();
        return userInfo != null ? userInfo.isCountrySupportKycPro() : true;
    }

    public static boolean isResetErrorInvalidKyc() {
        userInfo = getUserInfo();
        // Calls equals on the literal, so a null reason gives false instead of throwing.
        return userInfo != null && "INVALID_KYC_INFORMATION".equals(userInfo.getResetErrorReason());
    }

    // Settle switch: 1 = on, 2 = off.
    public static void setSettleSwitch(boolean enabled) {
        // Stores 1 for on and 2 for off in the profile preferences. isSettleSwitchEnabled reads
        // back only 1 as on. setSettleSwitch2 forwards here.
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setSettleSwitch(enabled ? 1 : 2);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Writes the flag that isOrderConfirmation2 reads. setOrderConfirmationOpen and
     * setOrderConfirmation2 both forward here.
     */
    public static void setOrderConfirmation(boolean orderConfirmation) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setOrderConfirmation(orderConfirmation);
            saveUserProfile(userProfile);
        }
    }

    public static void setAppPerpetualNewAssetNotice2(boolean appPerpetualNewAssetNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppPerpetualNewAssetNotice(appPerpetualNewAssetNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppPerpetualNewAssetNotice2() {
        userProfile = getUserProfile();
        // Returns false when the profile or its preferences are missing.
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppPerpetualNewAssetNotice();
    }

    public static void setAppSpotMarginPredictionNewAssetNotice2(boolean appSpotMarginPredictionNewAssetNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppSpotMarginPredictionNewAssetNotice(appSpotMarginPredictionNewAssetNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppSpotMarginPredictionNewAssetNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppSpotMarginPredictionNewAssetNotice();
    }

    public static void setAppProductNewNotice2(boolean appProductNewNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppProductNewNotice(appProductNewNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppProductNewNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppProductNewNotice();
    }

    public static void setAppRewardCenterNotice2(boolean appRewardCenterNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppRewardCenterNotice(appRewardCenterNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppRewardCenterNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppRewardCenterNotice();
    }

    /**
     * Sets five flags, including allowsActivityApp, and saves once, so listeners get one
     * UpdateUserProfileEvent for the whole group instead of five. This requires non-null
     * preferences.
     */
    public static void setNewAssetAndActivityNotices(boolean enabled) {
        userProfile = getUserProfile();
        if (userProfile != null && userProfile.getPreferences() != null) {
            UserProfile.PreferencesBean preferences = userProfile.getPreferences();
            preferences.setAppSpotMarginPredictionNewAssetNotice(enabled);
            preferences.setAppPerpetualNewAssetNotice(enabled);
            preferences.setAppProductNewNotice(enabled);
            preferences.setAllowsActivityApp(enabled);
            preferences.setAppRewardCenterNotice(enabled);
            saveUserProfile(userProfile);
        }
    }

    public static void setAppInformationNotice2(boolean appInformationNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppInformationNotice(appInformationNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppInformationNotice2() {
        userProfile = getUserProfile();
        // Defaults to true when the profile or its preferences are missing, unlike the deposit and
        // withdrawal notices below.
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isAppInformationNotice();
    }

    public static void setAppDepositNotice2(boolean appDepositNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppDepositNotice(appDepositNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppDepositNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppDepositNotice();
    }

    public static void setAppWithdrawalNotice2(boolean appWithdrawalNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppWithdrawalNotice(appWithdrawalNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppWithdrawalNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppWithdrawalNotice();
    }

    public static void setAppPaymentReceivedNotice2(boolean appPaymentReceivedNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppPaymentReceivedNotice(appPaymentReceivedNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppPaymentReceivedNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppPaymentReceivedNotice();
    }

    /**
     * Sets the deposit, withdrawal and payment-received flags together under one save and one
     * event.
     */
    public static void setAppDepositWithdrawalNotices(boolean enabled) {
        userProfile = getUserProfile();
        if (userProfile != null && userProfile.getPreferences() != null) {
            UserProfile.PreferencesBean preferences = userProfile.getPreferences();
            preferences.setAppDepositNotice(enabled);
            preferences.setAppWithdrawalNotice(enabled);
            preferences.setAppPaymentReceivedNotice(enabled);
            saveUserProfile(userProfile);
        }
    }

    public static void setAppManagerReceiveBigCustomerMessageNotice2(boolean appManagerReceiveBigCustomerMessageNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppManagerReceiveBigCustomerMessageNotice(appManagerReceiveBigCustomerMessageNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppManagerReceiveBigCustomerMessageNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppManagerReceiveBigCustomerMessageNotice();
    }

    public static void setAppBigCustomerReceiveManagerMessageNotice2(boolean appBigCustomerReceiveManagerMessageNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppBigCustomerReceiveManagerMessageNotice(appBigCustomerReceiveManagerMessageNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppBigCustomerReceiveManagerMessageNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppBigCustomerReceiveManagerMessageNotice();
    }

    public static void setFavoriteAssetNotice2(boolean favoriteAssetNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setFavoriteAssetNotice(favoriteAssetNotice2);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Returns false when the profile or its preferences are missing.
     */
    public static boolean isFavoriteAssetNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isFavoriteAssetNotice();
    }

    public static void setHoldingAssetNotice2(boolean holdingAssetNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setHoldingAssetNotice(holdingAssetNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isHoldingAssetNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isHoldingAssetNotice();
    }

    public static void setAppAssetLevelBreakNotice2(boolean appAssetLevelBreakNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppAssetLevelBreakNotice(appAssetLevelBreakNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppAssetLevelBreakNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppAssetLevelBreakNotice();
    }

    /**
     * The reader is placed before its setter, but it follows the same default-false rule as the
     * other asset notices.
     */
    public static boolean isAppNewAssetRiseNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isAppNewAssetRiseNotice();
    }

    public static void setAppNewAssetRiseNotice2(boolean appNewAssetRiseNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppNewAssetRiseNotice(appNewAssetRiseNotice2);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Sets the four asset flags (level break, new-asset rise, favorite, holding) with a single
     * save.
     */
    public static void setAssetNotices(boolean enabled) {
        userProfile = getUserProfile();
        if (userProfile != null && userProfile.getPreferences() != null) {
            UserProfile.PreferencesBean preferences = userProfile.getPreferences();
            preferences.setAppAssetLevelBreakNotice(enabled);
            preferences.setAppNewAssetRiseNotice(enabled);
            preferences.setFavoriteAssetNotice(enabled);
            preferences.setHoldingAssetNotice(enabled);
            saveUserProfile(userProfile);
        }
    }

    public static void setPerpetualLimitOrderNotice2(boolean perpetualLimitOrderNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setPerpetualLimitOrderNotice(perpetualLimitOrderNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isPerpetualLimitOrderNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isPerpetualLimitOrderNotice();
    }

    public static void setPerpetualStopOrderNotice2(boolean perpetualStopOrderNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setPerpetualStopOrderNotice(perpetualStopOrderNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isPerpetualStopOrderNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isPerpetualStopOrderNotice();
    }

    public static void setPerpetualProfitLossNotice2(boolean perpetualProfitLossNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setPerpetualProfitLossNotice(perpetualProfitLossNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isPerpetualProfitLossNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isPerpetualProfitLossNotice();
    }

    public static void setPerpetualDormancyDays2(int perpetualDormancyDays2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setPerpetualDormancyDays(perpetualDormancyDays2);
            saveUserProfile(userProfile);
        }
    }

    public static int getPerpetualDormancyDays2() {
        userProfile = getUserProfile();
        // Returns 0 days when the profile or its preferences are missing. Otherwise the stored int
        // is returned unchanged.
        return userProfile != null && userProfile.getPreferences() != null ? userProfile.getPreferences().getPerpetualDormancyDays() : 0;
    }

    public static void setPerpetualOrderConfirmation2(boolean perpetualOrderConfirmation2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setPerpetualOrderConfirmation(perpetualOrderConfirmation2);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Defaults to true, so perpetual order confirmation stays on until a profile disables it.
     * isConfirmOrder and isSegmentConfirmEnabled forward here.
     */
    public static boolean isPerpetualOrderConfirmation2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isPerpetualOrderConfirmation();
    }

    public static void setSpotLimitOrderNotice2(boolean spotLimitOrderNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setSpotLimitOrderNotice(spotLimitOrderNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isSpotLimitOrderNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isSpotLimitOrderNotice();
    }

    public static void setSpotStopOrderNotice2(boolean spotStopOrderNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setSpotStopOrderNotice(spotStopOrderNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isSpotStopOrderNotice2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isSpotStopOrderNotice();
    }

    /**
     * The grid notices check for non-null preferences before writing, and their readers default to
     * true, unlike the spot limit and stop notices above.
     */
    public static void setSpotGridTakeProfitNotice2(boolean spotGridTakeProfitNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null && userProfile.getPreferences() != null) {
            userProfile.getPreferences().setSpotGridTakeProfitNotice(spotGridTakeProfitNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isSpotGridTakeProfitNotice2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isSpotGridTakeProfitNotice();
    }

    public static void setSpotGridStopLossNotice2(boolean spotGridStopLossNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null && userProfile.getPreferences() != null) {
            userProfile.getPreferences().setSpotGridStopLossNotice(spotGridStopLossNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isSpotGridStopLossNotice2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isSpotGridStopLossNotice();
    }

    public static void setSpotGridExceedPriceNotice2(boolean spotGridExceedPriceNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null && userProfile.getPreferences() != null) {
            userProfile.getPreferences().setSpotGridExceedPriceNotice(spotGridExceedPriceNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isSpotGridExceedPriceNotice2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isSpotGridExceedPriceNotice();
    }

    /**
     * Sets nine order-related flags with one save, including the auto-invest profit notice, which
     * is not a spot or perpetual flag.
     */
    public static void setSpotAndPerpetualNotices(boolean enabled) {
        userProfile = getUserProfile();
        if (userProfile != null && userProfile.getPreferences() != null) {
            UserProfile.PreferencesBean preferences = userProfile.getPreferences();
            preferences.setSpotLimitOrderNotice(enabled);
            preferences.setSpotStopOrderNotice(enabled);
            preferences.setPerpetualLimitOrderNotice(enabled);
            preferences.setPerpetualStopOrderNotice(enabled);
            preferences.setPerpetualProfitLossNotice(enabled);
            preferences.setSpotGridTakeProfitNotice(enabled);
            preferences.setSpotGridStopLossNotice(enabled);
            preferences.setSpotGridExceedPriceNotice(enabled);
            preferences.setAutoInvestProfitArriveNotice(enabled);
            saveUserProfile(userProfile);
        }
    }

    public static void setAutoInvestProfitArriveNotice2(boolean autoInvestProfitArriveNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null && userProfile.getPreferences() != null) {
            userProfile.getPreferences().setAutoInvestProfitArriveNotice(autoInvestProfitArriveNotice2);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Defaults to true when the profile or its preferences are missing, and it is also written by
     * setSpotAndPerpetualNotices.
     */
    public static boolean isAutoInvestProfitArriveNotice2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isAutoInvestProfitArriveNotice();
    }

    public static void setAppCommentMessageUpNotice2(boolean appCommentMessageUpNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppCommentMessageUpNotice(appCommentMessageUpNotice2);
            saveUserProfile(userProfile);
        }
    }

    /**
     * Comment-message notices default to true when no profile or preferences exist.
     */
    public static boolean isAppCommentMessageUpNotice2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isAppCommentMessageUpNotice();
    }

    public static void setAppCommentMessageReplyNotice2(boolean appCommentMessageReplyNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppCommentMessageReplyNotice(appCommentMessageReplyNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppCommentMessageReplyNotice2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isAppCommentMessageReplyNotice();
    }

    public static void setAppCommentMessageAtNotice2(boolean appCommentMessageAtNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppCommentMessageAtNotice(appCommentMessageAtNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppCommentMessageAtNotice2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isAppCommentMessageAtNotice();
    }

    public static void setAppCommentMessageTipNotice2(boolean appCommentMessageTipNotice2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setAppCommentMessageTipNotice(appCommentMessageTipNotice2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isAppCommentMessageTipNotice2() {
        userProfile = getUserProfile();
        return userProfile == null || userProfile.getPreferences() == null
                || userProfile.getPreferences().isAppCommentMessageTipNotice();
    }

    /**
     * Sets the up, reply, at and tip comment flags together under one save.
     */
    public static void setAppCommentNotices(boolean enabled) {
        userProfile = getUserProfile();
        if (userProfile != null && userProfile.getPreferences() != null) {
            UserProfile.PreferencesBean preferences = userProfile.getPreferences();
            preferences.setAppCommentMessageUpNotice(enabled);
            preferences.setAppCommentMessageReplyNotice(enabled);
            preferences.setAppCommentMessageAtNotice(enabled);
            preferences.setAppCommentMessageTipNotice(enabled);
            saveUserProfile(userProfile);
        }
    }

    public static void setOpeningOnchainTradeFunction2(boolean openingOnchainTradeFunction2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setOpeningOnchainTradeFunction(openingOnchainTradeFunction2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isOpeningOnchainTradeFunction2() {
        userProfile = getUserProfile();
        // Returns false when the profile or its preferences are missing, so the on-chain function
        // reads as closed by default.
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isOpeningOnchainTradeFunction();
    }

    public static void setOpeningOnchainRwaFunction2(boolean openingOnchainRwaFunction2) {
        userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.getPreferences().setOpeningOnchainRwaFunction(openingOnchainRwaFunction2);
            saveUserProfile(userProfile);
        }
    }

    public static boolean isOpeningOnchainRwaFunction2() {
        userProfile = getUserProfile();
        return userProfile != null && userProfile.getPreferences() != null
                && userProfile.getPreferences().isOpeningOnchainRwaFunction();
    }

    public static String getReferCode() {
        // Returns "" while logged out, before any cache or key is consulted.
        if (!isDemoTradingEnabled()) {
            return "";
        }

        userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }

        if (referCode == null) {
            // The key embeds the user id. For id "42" it is "user_refer_code_42", and a missing
            // key caches "". That "" is non-null, so it is not reread until logout or
            // saveReferCode.
            referCode = KvStore.getString2(String.format("user_refer_code_%1$s", userInfo.getUserId()), "");
        }

        return referCode;
    }

    /**
     * Needs stored user info for the key, and does nothing without it. Unlike getReferCode it does
     * not check for a token, so a value saved while logged out is only returned after login.
     */
    public static void saveReferCode(String referCode) {
        userInfo = getUserInfo();
        if (userInfo == null) {
            return;
        }

        UserSession.referCode = referCode;
        KvStore.putString2(String.format("user_refer_code_%1$s", userInfo.getUserId()), referCode);
    }

    /**
     * Reads through the class name but is the same static cache. It follows the read-modify-write
     * pattern, and it is a no-op without user info.
     */
    public static void setCanBindReferer(boolean canBindReferer) {
        userInfo = UserSession.getUserInfo();
        if (userInfo != null) {
            userInfo.setCanBindReferer(canBindReferer);
            saveUserInfo(userInfo);
        }
    }

    /**
     * Same test as hasToken on the application context: demo trading counts as enabled exactly
     * when a session token exists.
     */
    public static boolean isDemoTradingEnabled() {
        return UserSession.hasToken(AppContext.getContext());
    }

    /**
     * Returns null when no user info exists.
     */
    public static String getOperateToken() {
        userInfo = UserSession.getUserInfo();
        return userInfo != null ? userInfo.getOperateToken() : null;
    }

    /**
     * Returns null without caching when the key is empty, so later calls reread it. Unlike
     * getUserProfile, it requests no remote sync.
     */
    public static DemoTradingUserProfile getDemoTradingUserProfile() {
        if (demoTradingUserProfile == null) {
            String demoTradingUserProfileStr = KvStore.getString2("demo_trading_user_profile", "");
            if (StringMaskUtils.isNullOrEmpty(demoTradingUserProfileStr)) {
                return null;
            }
            demoTradingUserProfile = new Gson().fromJson(demoTradingUserProfileStr, DemoTradingUserProfile.class);
        }

        return demoTradingUserProfile;
    }

    /**
     * Persists the whole demo profile but posts no event, unlike saveUserProfile.
     */
    public static void saveDemoTradingUserProfile(DemoTradingUserProfile demoTradingUserProfile) {
        UserSession.demoTradingUserProfile = demoTradingUserProfile;
        KvStore.putString2("demo_trading_user_profile", new Gson().toJson(demoTradingUserProfile));
    }

    /**
     * Returns null when no user info exists.
     */
    public static String getOtcTradeType() {
        userInfo = UserSession.getUserInfo();
        return userInfo != null ? userInfo.getOtcTradeType() : null;
    }

    // The names the screens call for the session state above.

    public static boolean isLoggedIn() {
        // The no-argument form always uses the application context. All the login aliases below
        // end up in hasToken.
        return hasToken(AppContext.getContext());
    }

    public static boolean isLoggedIn(Context context) {
        // A null context falls back to the application context. getToken ignores the context
        // anyway.
        return hasToken(context != null ? context : AppContext.getContext());
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    public static boolean hasLogin() {
        return isLoggedIn();
    }

    public static boolean isLoginValid(Context context) {
        return isLoggedIn(context);
    }

    /** True when logged in; otherwise asks for a login (LoginUtils.check) and returns false. */
    public static boolean checkLogin(Context context) {
        // Delegates entirely to LoginUtils.check. Nothing in this class is read or written here.
        return LoginUtils.check(context);
    }

    public static UserInfo get() {
        // Returns null when no user info is stored. getCurrentUser behaves the same.
        return getUserInfo();
    }

    public static UserInfo getCurrentUser() {
        return getUserInfo();
    }

    /** A user object counts as authorized when it is the logged-in session's user. */
    public static boolean isAuthorized(UserInfo user) {
        // Requires a token as well as a matching id. For example, a session user "7" with a user
        // object "7" gives true, "8" gives false, and any user gives false once logged out.
        return user != null && isLoggedIn() && user.getUserId() != null
                && user.getUserId().equals(getUserId());
    }

    public static boolean hasEmail() {
        return hasOriginEmail();
    }

    public static boolean isEmailBound() {
        return hasOriginEmail();
    }

    public static boolean hasMobile() {
        return hasOriginMobile();
    }

    public static String getMaskEmail() {
        // Returns the email field as stored, with no extra masking applied here.
        return getEmail();
    }

    public static boolean hasTwoFa() {
        return hasAnyVerification();
    }

    public static boolean hasTwoFactorAuth() {
        return hasAnyVerification();
    }

    public static boolean isTwoFactorEnabled() {
        return hasAnyVerification();
    }

    public static boolean isTwoFaEnabled() {
        return hasAnyVerification();
    }

    public static boolean hasTotp() {
        // hasTotp and hasTotpAuth both read the same flag as isHasTotpAuth, which is false without
        // user info.
        return isHasTotpAuth();
    }

    public static boolean hasTotpAuth() {
        return isHasTotpAuth();
    }

    public static boolean isWithdrawPasswordResetting() {
        return isHasResetWithdrawPassword();
    }

    public static String nickname() {
        return getName();
    }

    public static String getSavedNickname() {
        return getName();
    }

    public static String avatarUrl() {
        return getAvatar();
    }

    public static String getCurrency() {
        // getCurrency, getUserCurrency, getValuationCurrency and getLegal all return
        // getCurrencyUnit, with its user-info, stored and language fallbacks.
        return getCurrencyUnit();
    }

    public static String getUserCurrency() {
        return getCurrencyUnit();
    }

    public static String getValuationCurrency() {
        return getCurrencyUnit();
    }

    /** The user's account types, as the user info lists them, name a copy-trading trader. */
    public static boolean isTrader() {
        userInfo = getUserInfo();
        // Needs both user info and a non-null types value. The check is a contains test for
        // "TRADER".
        return userInfo != null && userInfo.getTypes() != null && userInfo.getTypes().contains("TRADER");
    }

    public static boolean isSubAccount() {
        // Same check as isTrader, but for "SUB_ACCOUNT".
        userInfo = getUserInfo();
        return userInfo != null && userInfo.getTypes() != null && userInfo.getTypes().contains("SUB_ACCOUNT");
    }

    /** Perpetual trading is open once the user's contract state is "open". */
    public static boolean hasTradeAuthority() {
        userInfo = getUserInfo();
        // The comparison is exact and case-sensitive. "OPEN", null or any other state gives false.
        return userInfo != null && "open".equals(userInfo.getContract());
    }

    /**
     * Stores any string. Only a later value of exactly "open" makes hasTradeAuthority true, and
     * nothing is stored without user info.
     */
    public static void setContractState(String contract) {
        userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setContract(contract);
            saveUserInfo(userInfo);
        }
    }

    /** Margin trading is signed once the user's margin state is "open". */
    public static boolean isMarginSigned() {
        userInfo = getUserInfo();
        return userInfo != null && "open".equals(userInfo.getMargin());
    }

    /**
     * Stores the status verbatim, and isMarginSigned treats only "open" as signed.
     */
    public static void setMarginSignStatus(String status) {
        userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setMargin(status);
            saveUserInfo(userInfo);
        }
    }

    /**
     * Writes the same user-info flag as setOpeningP2pMerchantFunction, so
     * isOpeningP2pMerchantFunction reflects it.
     */
    public static void setMerchantSigned(boolean signed) {
        userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setOpeningP2pMerchantFunction(signed);
            saveUserInfo(userInfo);
        }
    }

    /** Spot trading needs a logged-in session; everything else the server decides per order. */
    public static boolean canTrade() {
        // Only the session token is checked here.
        return isLoggedIn();
    }

    /**
     * needOrderConfirm and isOrderConfirmationOpen read the general order-confirmation flag, which
     * defaults to true.
     */
    public static boolean needOrderConfirm() {
        return isOrderConfirmation2();
    }

    public static boolean isOrderConfirmationOpen() {
        return isOrderConfirmation2();
    }

    public static void setOrderConfirmationOpen(boolean open) {
        setOrderConfirmation(open);
    }

    public static void setOrderConfirmation2(boolean open) {
        setOrderConfirmation(open);
    }

    /**
     * Reads the perpetual confirmation flag, not the general one used by needOrderConfirm.
     */
    public static boolean isConfirmOrder() {
        return isPerpetualOrderConfirmation2();
    }

    public static void setConfirmOrder(boolean confirm) {
        setPerpetualOrderConfirmation2(confirm);
    }

    public static boolean isSegmentConfirmEnabled() {
        return isPerpetualOrderConfirmation2();
    }

    public static boolean isDemoSegmentConfirmEnabled() {
        return isDemoOrderConfirmation();
    }

    public static boolean isUseCetAsFee() {
        return isCetDiscount2();
    }

    public static void setUseCetAsFee(boolean enabled) {
        setCetDiscount2(enabled);
    }

    /**
     * Forwards to setOnlyAllowAmsVerification2, which writes only when preferences exist.
     */
    public static void setOnlyAllowSmsVerification(boolean onlyAllow) {
        setOnlyAllowAmsVerification2(onlyAllow);
    }

    /**
     * Forwards to the suffixed setter, which is a no-op without a stored profile.
     */
    public static void setAutoPutMarginLoanOrder(boolean enabled) {
        setAutoPutMarginLoanOrder2(enabled);
    }

    public static void setAutoFlatMarginLoanOrder(boolean enabled) {
        setAutoFlatMarginLoanOrder2(enabled);
    }

    public static void setSettleSwitch2(boolean enabled) {
        setSettleSwitch(enabled);
    }

    public static String getPriceSource() {
        // Same value as getPerpetualPricingBasis2, including its "SIGN_PRICE" fallback when the
        // profile or its preferences are missing.
        return getPerpetualPricingBasis2();
    }

    /** The user's legal (fiat) currency, as hybrid pages read it from the "legal" cookie. */
    public static String getLegal() {
        return getCurrencyUnit();
    }

    /**
     * The Pay guide is for users who have not opened Pay: it counts as shown once the logged-in
     * user has Pay open.
     */
    public static boolean isAppPaymentGuideShown() {
        // Uses a local variable instead of the static field, but getUserInfo still fills the
        // cache. Without user info the result is false.
        UserInfo info = getUserInfo();
        return info != null && info.isOpeningPayment();
    }

    /**
     * Forwards to isViewCommentUserAgreement2, which defaults to true.
     */
    public static boolean getIsViewCommentUserAgreement2() {
        return isViewCommentUserAgreement2();
    }

    public static boolean getIsAppManagerReceiveBigCustomerMessageNotice2() {
        return isAppManagerReceiveBigCustomerMessageNotice2();
    }

    /** The buy channel last picked in the channel dialog, kept per user; null if none yet. */
    public static String getLastBuyChannel() {
        // The key is the prefix followed directly by the user id. With no user, getUserId gives
        // "", so the key is the bare prefix. Returns null until something is stored.
        return KvStore.getString2("last_buy_channel_select" + getUserId(), null);
    }

    /** Records when the deposit sheet was last shown to this user. */
    public static void onDepositDialogShown() {
        // Stores System.currentTimeMillis (epoch milliseconds) under the prefix joined to the user
        // id, overwriting any earlier time for that key.
        KvStore.putLong2("deposit_dialog_shown_time" + getUserId(), System.currentTimeMillis());
    }
}
