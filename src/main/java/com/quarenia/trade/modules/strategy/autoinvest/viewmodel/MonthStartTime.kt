/*
 * Holds the day and hour positions for a monthly start; the default uses zero for both.
 */
package com.quarenia.trade.modules.strategy.autoinvest.viewmodel

data class MonthStartTime(
    val dayPosition: Int,
    val hourPosition: Int
) {
    companion object {
        val default = MonthStartTime(
            0,
            0
        )
    }
}
