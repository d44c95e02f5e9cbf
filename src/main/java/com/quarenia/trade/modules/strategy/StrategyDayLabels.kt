package com.quarenia.trade.modules.strategy

import android.content.Context
import com.quarenia.trade.play.R

/** Labels for the days 1 to 28 of a month. */
fun dayOfMonthLabels(context: Context): Array<String> =
    Array(28) { i -> context.getString(R.string.day_of_month, i + 1) }

/** Labels for the days 1 to 28 of this month, each formatted with [month]. */
fun thisMonthDayLabels(context: Context, month: String): Array<String> =
    Array(28) { i -> context.getString(R.string.this_month_day_time, i + 1, month) }

/** Labels for the days 1 to 28 of next month, each formatted with [month]. */
fun nextMonthDayLabels(context: Context, month: String): Array<String> =
    Array(28) { i -> context.getString(R.string.next_month_day_time, i + 1, month) }
