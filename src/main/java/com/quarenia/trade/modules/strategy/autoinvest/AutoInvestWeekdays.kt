/*
 * Holds two Monday-first lookup tables of string resource ids that label a weekday, one for this
 * week and one for next week.
 */
package com.quarenia.trade.modules.strategy.autoinvest

import com.quarenia.trade.play.R

/**
 * Index 0 is Monday and index 6 is Sunday in both arrays, so the same day offset picks the
 * matching label from either table.
 */
val thisWeekLabels = arrayOf(
    R.string.this_week_monday_with_placeholder,
    R.string.this_week_tuesday_with_placeholder,
    R.string.this_week_wednesday_with_placeholder,
    R.string.this_week_thursday_with_placeholder,
    R.string.this_week_friday_with_placeholder,
    R.string.this_week_saturday_with_placeholder,
    R.string.this_week_sunday_with_placeholder,
)

val nextWeekLabels = arrayOf(
    R.string.next_week_monday_with_placeholder,
    R.string.next_week_tuesday_with_placeholder,
    R.string.next_week_wednesday_with_placeholder,
    R.string.next_week_thursday_with_placeholder,
    R.string.next_week_friday_with_placeholder,
    R.string.next_week_saturday_with_placeholder,
    R.string.next_week_sunday_with_placeholder,
)
