/*
 * Turns a stream of rising integer values into scroll steps. The previous value is kept in a
 * shared IntRef, and any increase over it is scrolled after jumping to the last item.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private class ScrollByDeltaCollector(
    private val previous: Ref.IntRef,
    private val state: LazyListState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        scrollByDelta(value)
    }

    private suspend fun scrollByDelta(element: Int) {
        val delta = element - previous.element
        // Stored before the check, so a drop, e.g. from 130 to 90, becomes the new baseline
        // without any scroll.
        previous.element = element
        if (delta <= 0) return
        val count = state.layoutInfo.totalItemsCount
        if (count > 0) {
            // Example: previous 100 and value 130 give a delta of 30, so the list jumps to the
            // last item and then scrolls 30 more pixels.
            state.scrollToItem(count - 1)
        }
        state.scrollBy(delta.toFloat())
    }
}
