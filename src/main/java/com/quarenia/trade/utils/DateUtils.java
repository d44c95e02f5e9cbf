package com.quarenia.trade.utils;

import android.content.Context;

/**
 * Date formatting of server timestamps, which are in seconds. Numbers and numeric strings are
 * both taken; null, empty or non-numeric strings give "". The work is done by TimeUtils.
 */
public class DateUtils {

    public static final long SECOND_IN_MILLIS = 1000L;

    public static String format(long seconds, String pattern) {
        return TimeUtils.formatSeconds(seconds, pattern);
    }

    public static String format(String seconds, String pattern) {
        return TimeUtils.formatSecondsString(seconds, pattern);
    }

    public static String formatTime(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String formatTime(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String formatDate(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String formatDate(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String formatTimestamp(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String formatTimestamp(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String c(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String c(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    /** "This month" for the current month, else the year and month, as "2024-05". */
    public static String getMonthDisplay(Context context, long seconds) {
        return TimeUtils.formatMonthLabel(context, seconds);
    }

    public static String formatMonth(Context context, long seconds) {
        return getMonthDisplay(context, seconds);
    }

    public static String formatMonth(Context context, String seconds) {
        try {
            return getMonthDisplay(context, Long.parseLong(seconds));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /** Now on the server's clock, in seconds. */
    public static long now() {
        return TimeUtils.getServerTimeSeconds();
    }

    public static long currentTimeSeconds() {
        return now();
    }

    public static long getCurrentTimestamp() {
        return now();
    }

    public static boolean isSameMonth(long seconds1, long seconds2) {
        return TimeUtils.isSameMonth(seconds1, seconds2);
    }

    /** Whole local days from the time given, in seconds, to today. */
    public static long daysSince(long seconds) {
        return TimeUtils.daysBetween(seconds);
    }
}
