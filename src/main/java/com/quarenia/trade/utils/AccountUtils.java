package com.quarenia.trade.utils;

import android.content.Context;

import com.quarenia.trade.model.account.UserInfo;

/**
 * The logged-in account as the screens ask for it; UserSession holds the session.
 */
public class AccountUtils {

    public static boolean isLoggedIn(Context context) {
        return UserSession.isLoggedIn(context);
    }

    public static UserInfo getUser() {
        return UserSession.getUserInfo();
    }

    public static UserInfo getUserInfo() {
        return UserSession.getUserInfo();
    }

    public static UserInfo getCurrentAccount() {
        return UserSession.getUserInfo();
    }

    public static UserInfo getCurrentUser() {
        return UserSession.getUserInfo();
    }

    public static String getToken() {
        return UserSession.getToken(AppContext.getContext());
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }
}
