/*
 * Suspending block that scrolls the list back to its first item whenever the filter state's items
 * change.
 */
package com.quarenia.trade.modules.invest.fixed.topic

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal class ScrollToTopSuspendLambda(
    private val viewModel: FixedInvestTopicViewModel,
    private val columnState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // snapshotFlow emits the current items once at start and then only on change, so the first
        // collection also scrolls. collect keeps running until the scope is cancelled.
        snapshotFlow {
            viewModel.getFilterState().items
        }.collect {
            // 列表数据变化后滚动到顶部
            columnState.scrollToItem(0)
        }
    }
}
