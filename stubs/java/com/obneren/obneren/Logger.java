// Stands in for the log helper of the obneren install-telemetry SDK, whose pieces the app ships:
// its callers log debug and error lines; they go to logcat under the SDK's tag.
package com.obneren.obneren;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Obneren";

    private Logger() {
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
