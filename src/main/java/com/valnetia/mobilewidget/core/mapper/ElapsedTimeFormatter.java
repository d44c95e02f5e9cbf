/*
 * Formats a count of seconds as elapsed time through DateUtils, for example 3725 as 1:02:05 and 65
 * as 01:05.
 */
package com.valnetia.mobilewidget.core.mapper;

import android.text.format.DateUtils;

public final class ElapsedTimeFormatter {
    public static final ElapsedTimeFormatter INSTANCE = new ElapsedTimeFormatter();

    public static String formatElapsed(long elapsedSeconds) {
        return DateUtils.formatElapsedTime(elapsedSeconds);
    }
}
