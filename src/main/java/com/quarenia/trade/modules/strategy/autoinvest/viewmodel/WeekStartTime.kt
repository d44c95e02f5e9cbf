/*
 * Holds the day and hour positions for a weekly start; the default uses zero for both.
 */
package com.quarenia.trade.modules.strategy.autoinvest.viewmodel

data class WeekStartTime(
    val dayPosition: Int,
    val hourPosition: Int
) {
    companion object {
        val default = WeekStartTime(
            0,
            0
        )
    }
}
