/*
 * On each emission, marks the newest message as visible when the list is pinned or empty. It then
 * hides the jump control through the view model.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

private class ScrollFlagCollector<T>(
    private val state: LazyListState,
    private val model: KaChatViewModel,
    private val pinned: State<Boolean>,
    private val newestVisible: MutableState<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        onNewestMessageVisible(value as Boolean)
    }

    private suspend fun onNewestMessageVisible(newestVisibleValue: Boolean) {
        // An empty list counts as showing the newest message, so the flag is set even when the
        // list is not pinned.
        if (pinned.value || state.layoutInfo.totalItemsCount == 0) {
            newestVisible.value = true
        }
        // Runs on every emission, whichever way the check above went.
        model.setShowJump(false)
    }
}
