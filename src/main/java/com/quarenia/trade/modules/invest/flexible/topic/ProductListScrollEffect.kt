/*
 * Observes the view model's product list through snapshotFlow and scrolls the list to the top on
 * each new emission. run suspends until its coroutine is cancelled.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

private class ProductListScrollEffect(
    private val viewModel: InvestTopicViewModel,
    private val columnState: LazyListState,
) {
    suspend fun run() {
        snapshotFlow { viewModel.productListState.products }.collect(ScrollToTopCollector(columnState))
    }
}
