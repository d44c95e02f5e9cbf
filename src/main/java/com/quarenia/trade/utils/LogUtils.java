package com.quarenia.trade.utils;

/**
 * Short names for the Logger levels: d, debug and log write at debug level, error at error level.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Logger.logDebug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger.logDebug(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger.logDebug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.logError(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Logger.logErrorWithThrowable(tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        Logger.logError(tag, msg);
    }
}
