package com.quarenia.trade.utils;

import android.content.Context;

/**
 * The session facts some screens ask for under this name; UserSession holds them.
 */
public class UserUtils {

    public static String getCurrency() {
        return UserSession.getCurrencyUnit();
    }

    public static String getUserId() {
        return UserSession.getUserId();
    }

    public static boolean isLoggedIn(Context context) {
        return UserSession.isLoggedIn(context);
    }

    public static boolean isLogin(Context context) {
        return UserSession.isLoggedIn(context);
    }

    public static String getToken(Context context) {
        return UserSession.getToken(context);
    }

    public static boolean isSettleSwitchEnabled() {
        return UserSession.isSettleSwitchEnabled();
    }

    public static boolean isPerpetualLimitOrderNotice2() {
        return UserSession.isPerpetualLimitOrderNotice2();
    }

    /** Loads what the screens read from the session: the user info and profile. */
    public static void prepare() {
        UserSession.getUserInfo();
        UserSession.getUserProfile();
    }
}
