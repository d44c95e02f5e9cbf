/*
 * Stands in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics). The
 * real SDK works only inside a Firebase project that the app is registered with (its default
 * FirebaseApp, set up from the project's google-services values, which this build doesn't have),
 * and sends reports to Google's servers. This keeps the members the app calls: the breadcrumb log,
 * recorded exceptions and the user id stay in the process and go to logcat.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    /** Crashlytics keeps the most recent breadcrumbs only. */
    private static final int MAX_LOG_LINES = 64;
    private static FirebaseCrashlytics instance;

    private final Deque<String> logLines = new ArrayDeque<>();
    private final List<Throwable> recorded = new ArrayList<>();
    private String userId = "";

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void log(String message) {
        if (logLines.size() == MAX_LOG_LINES) {
            logLines.removeFirst();
        }
        logLines.addLast(message);
        Log.d(TAG, message);
    }

    /** A non-fatal report: the exception with the breadcrumbs and user id at the time. */
    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        recorded.add(throwable);
        Log.w(TAG, "non-fatal (user " + userId + ", " + logLines.size() + " log lines)", throwable);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }
}
