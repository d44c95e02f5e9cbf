/*
 * Ignores the emitted product list's contents and jumps the lazy list back to item 0 on every
 * emission.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToTopCollector(
    private val columnState: LazyListState,
) : FlowCollector<List<InvestProduct>> {
    override suspend fun emit(value: List<InvestProduct>) {
        columnState.scrollToItem(0)
    }
}
