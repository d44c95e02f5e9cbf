/*
 * Adds float scroll deltas to an integer offset without losing fractions.
 */
package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.runtime.MutableState

internal class ScrollOffsetAccumulator(
    private val offset: MutableState<Int>,
) {
    // Fractional part carried over to the next call
    private var remainder = 0f
    fun scrollBy(delta: Float) {
        val sum = remainder + delta
        // toInt truncates toward zero: 0.4 + 0.8 = 1.2 adds 1 and keeps 0.2.
        val whole = sum.toInt()
        remainder = sum - whole
        offset.value += whole
    }
}
