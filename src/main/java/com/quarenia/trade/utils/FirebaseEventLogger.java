/*
 * Sends named events to Firebase Analytics through one instance that getAnalytics creates from the
 * application context on first use and then reuses. The user variants add a "user_id" parameter,
 * falling back to "empty_value" when no user id is set or it reads as "null".
 */
package com.quarenia.trade.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEventLogger {
    private static FirebaseAnalytics analytics;

    public static FirebaseAnalytics getAnalytics() {
        if (analytics != null) {
            return analytics;
        }

        analytics = FirebaseAnalytics.getInstance(AppContext.getContext());
        return analytics;
    }

    private static String currentUserId() {
        String userId = UserSession.getUserId();
        if (StringMaskUtils.isNullOrEmpty(userId)) {
            return "empty_value";
        }
        return userId;
    }

    public static void logEvent2(String eventName) {
        getAnalytics().logEvent(eventName, null);
    }

    public static void logEventWithParams(String eventName, Bundle params) {
        getAnalytics().logEvent(eventName, params);
    }

    public static void logUserEvent(String eventName) {
        Bundle params = new Bundle();
        params.putString("user_id", currentUserId());
        logEventWithParams(eventName, params);
    }

    public static void logUserEventWithParams(String eventName, Bundle params) {
        // A caller's bundle is modified in place, and any user_id entry already in it is
        // overwritten.
        Bundle paramsWithUserId = params == null ? new Bundle() : params;
        paramsWithUserId.putString("user_id", currentUserId());
        logEventWithParams(eventName, paramsWithUserId);
    }
}
