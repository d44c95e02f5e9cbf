/*
 * Advances a shared index on a fixed interval, wrapping past the last item. It runs until its
 * coroutine is cancelled.
 */
package com.quarenia.composeui.widget.messagebar

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

private val CarouselSpacing = 14.dp

private suspend fun autoScroll(items: List<*>, autoScrollInterval: Long, index: MutableIntState) {
    // Zero or one item needs no rotation, so it returns at once.
    if (items.size <= 1) return

    while (true) {
        delay(autoScrollInterval)
        // With 3 items, index 2 wraps to 0.
        index.intValue = (index.intValue + 1) % items.size
    }
}
