/*
 * Wraps android.util.Log so that messages print only if the "show_log" flag in KvStore was true
 * when this class loaded. Empty or null messages are always dropped. The short names d, e, log and
 * debug only forward to the level methods.
 */
package com.quarenia.trade.utils;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    /**
     * Read once when the class is initialized, so changing the stored flag later takes effect only
     * in a new process.
     */
    private static final boolean showLog = KvStore.getBoolean2("show_log", false);

    public static void logDebug(String tag, String msg) {
        if (showLog && !TextUtils.isEmpty(msg)) {
            Log.println(Log.DEBUG, tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (showLog && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        if (showLog && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg, throwable);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (showLog && !TextUtils.isEmpty(msg)) {
            Log.i(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (showLog && !TextUtils.isEmpty(msg)) {
            Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void e(String tag, String msg) {
        logError(tag, msg);
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }
}
