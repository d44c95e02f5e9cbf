/*
 * On each emission, scrolls the list to its last item if nearBottom is true, then clears the
 * model's hasNewMessage flag.
 */
package com.quarenia.trade.modules.support.aibot

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ScrollToLatestCollector(
    private val state: LazyListState,
    private val model: AiBotViewModel,
    private val nearBottom: androidx.compose.runtime.State<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Away from the bottom, the flag is cleared with no scroll.
        if (!nearBottom.value) {
            model.hasNewMessage = false
            return
        }
        // Pauses 200 ms, so the item count below is read after the pause.
        delay(200)
        val total = state.layoutInfo.totalItemsCount
        if (total > 0) {
            state.animateScrollToItem(total - 1)
        }
        model.hasNewMessage = false
    }
}
