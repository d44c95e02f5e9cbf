package com.quarenia.trade.utils;

import android.content.Context;

import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.model.account.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Login state for screens: whether a user is logged in, their details, and the gate that asks for
 * a login. The session itself is kept by UserSession; a logged-out gate posts NeedLoginEvent,
 * which the main screen answers by opening the login page.
 */
public class LoginUtils {

    public static boolean isLoggedIn() {
        return UserSession.hasToken(AppContext.getContext());
    }

    public static boolean isLoggedIn(Context context) {
        return UserSession.hasToken(context != null ? context : AppContext.getContext());
    }

    /** Any other argument (a user or account object) is not looked at: the session decides. */
    public static boolean isLoggedIn(Object ignored) {
        return isLoggedIn();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    public static boolean isLogin(Object ignored) {
        return isLoggedIn();
    }

    public static boolean hasToken(String token) {
        return !StringMaskUtils.isNullOrEmpty(token);
    }

    /** True when logged in; otherwise asks for a login and returns false. */
    public static boolean check(Context context) {
        if (isLoggedIn(context)) {
            return true;
        }
        EventBus.getDefault().post(new NeedLoginEvent());
        return false;
    }

    /** Runs action when logged in; otherwise asks for a login instead. */
    public static void checkLogin(Context context, Runnable action) {
        if (check(context) && action != null) {
            action.run();
        }
    }

    /** Installs the session that a login or registration response gives. */
    public static void saveLoginInfo(Context context, String account, UserInfo userInfo) {
        UserSession.login(account, userInfo);
    }

    public static UserInfo getUserInfo() {
        return UserSession.getUserInfo();
    }

    public static UserInfo getCurrentUser() {
        return UserSession.getUserInfo();
    }

    public static void setUserInfo(UserInfo userInfo) {
        UserSession.setUserInfo(userInfo);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        UserSession.saveUserInfo(userInfo);
    }

    public static String getUserId() {
        return UserSession.getUserId();
    }

    /** The key under which per-user records are kept: the user id, "" when logged out. */
    public static String getCurrentUserKey() {
        return UserSession.getUserId();
    }

    public static String getEmail() {
        return UserSession.getEmail();
    }

    public static boolean hasEmail() {
        return UserSession.hasOriginEmail();
    }

    public static boolean hasMobile() {
        return UserSession.hasOriginMobile();
    }

    public static String getPhoneNumber() {
        return UserSession.getOriginMobile();
    }

    public static String getNickname() {
        return UserSession.getName();
    }

    public static String getSavedNickname() {
        return UserSession.getName();
    }

    public static boolean hasSecurityVerification() {
        return UserSession.hasAnyVerification();
    }

    public static boolean hasTotp() {
        return UserSession.isHasTotpAuth();
    }

    public static boolean isTwoFactorEnabled() {
        return UserSession.isHasTotpAuth();
    }

    public static boolean isTwoFaEnabled() {
        return UserSession.isHasTotpAuth();
    }

    public static String getCurrency() {
        return UserSession.getCurrencyUnit();
    }

    public static String getCurrencyCode() {
        return UserSession.getCurrencyUnit();
    }

    /** The app language as the servers take it in a lang parameter. */
    public static String getLanguageQuery() {
        return LanguageUtils.getLocaleKey();
    }
}
