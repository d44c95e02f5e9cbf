/*
 * Stands in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which needs
 * the app registered in a Firebase project and sends events to Google's servers. This keeps the
 * members the app calls: events and the user id go to logcat, one instance per process.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, name + (params == null ? "" : " " + params) + (userId == null ? "" : " user=" + userId));
    }

    /** An empty or null id clears it, as the app does on logout. */
    public void setUserId(String id) {
        userId = id == null || id.isEmpty() ? null : id;
    }
}
