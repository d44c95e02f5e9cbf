package com.quarenia.trade.utils;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** Guards for changes to the user's own settings. */
public final class SecurityUtils {

    private SecurityUtils() {
    }

    /**
     * Runs action only for a logged-in user (the settings belong to the account); otherwise asks
     * for a login (LoginUtils.checkLogin) and drops the action.
     */
    public static void verifyThen(Context context, Function0<?> action) {
        LoginUtils.checkLogin(context, action == null ? null : action::invoke);
    }
}
