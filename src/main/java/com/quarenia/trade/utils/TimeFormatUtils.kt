package com.quarenia.trade.utils

import android.content.Context

/**
 * Time formatting under the names some screens use; the times are server timestamps in seconds,
 * formatted by TimeUtils.
 */
object TimeFormatUtils {
    @JvmStatic
    fun format(seconds: Long, pattern: String): String = TimeUtils.formatSeconds(seconds, pattern)

    @JvmStatic
    fun formatDate(seconds: Long, pattern: String): String = TimeUtils.formatSeconds(seconds, pattern)

    @JvmStatic
    fun formatTime(seconds: Long, pattern: String): String = TimeUtils.formatSeconds(seconds, pattern)

    @JvmStatic
    fun formatMonth(context: Context, seconds: Long): String = TimeUtils.formatMonthLabel(context, seconds)
}
