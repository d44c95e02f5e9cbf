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

/** The same labels under the holder name the start-time dialogs call them through. */
object StrategyDayLabels {
    @JvmStatic
    fun dayOfMonthLabels(context: Context): Array<String> =
        com.quarenia.trade.modules.strategy.dayOfMonthLabels(context)

    @JvmStatic
    fun thisMonthDayLabels(context: Context, month: String): Array<String> =
        com.quarenia.trade.modules.strategy.thisMonthDayLabels(context, month)

    @JvmStatic
    fun nextMonthDayLabels(context: Context, month: String): Array<String> =
        com.quarenia.trade.modules.strategy.nextMonthDayLabels(context, month)
}

/** Extension forms of the month labels, as the creation screen calls them on itself. */
@JvmName("thisMonthDayLabelsOf")
fun Context.thisMonthDayLabels(month: String): Array<String> = thisMonthDayLabels(this, month)

@JvmName("nextMonthDayLabelsOf")
fun Context.nextMonthDayLabels(month: String): Array<String> = nextMonthDayLabels(this, month)
