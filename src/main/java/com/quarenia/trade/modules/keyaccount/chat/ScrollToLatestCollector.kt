/*
 * On each emission, scrolls to the final message when the shared flag is set and the view model
 * holds messages.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class ScrollToLatestCollector<T>(
    private val model: KaChatViewModel,
    private val state: LazyListState,
    private val flag: MutableState<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        scrollToLatestIfNeeded(value as Triple<Int, Int, Int>)
    }

    private suspend fun scrollToLatestIfNeeded(snapshot: Triple<Int, Int, Int>) {
        // The isNotEmpty check keeps lastIndex from being -1.
        if (flag.value && model.messages.isNotEmpty()) {
            // Int.MAX_VALUE as the offset scrolls into the last item as far as the list allows, so
            // its bottom is shown.
            state.scrollToItem(model.messages.lastIndex, Int.MAX_VALUE)
        }
    }
}
