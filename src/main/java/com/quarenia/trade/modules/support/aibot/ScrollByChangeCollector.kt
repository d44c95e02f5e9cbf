/*
 * Scrolls a lazy list forward as an observed integer grows. The value seen on the previous
 * emission is kept in a shared IntRef.
 */
package com.quarenia.trade.modules.support.aibot

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ScrollByChangeCollector(
    private val lastIndex: Ref.IntRef,
    private val state: LazyListState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val index = value
        // For example, a stored 40 and a new 55 give a delta of 15, and 55 is stored for next
        // time.
        val delta = index - lastIndex.element
        lastIndex.element = index
        // A value that is equal or smaller only updates the stored value and causes no scroll.
        if (delta <= 0) {
            return
        }
        val total = state.layoutInfo.totalItemsCount
        if (total > 0) {
            // Jumps to the last item first, then scrolls further by delta pixels.
            state.scrollToItem(total - 1)
        }
        state.scrollBy(delta.toFloat())
    }
}
