/*
 * Scrolls the list to its first item at zero offset on every emission, ignoring the emitted list's
 * contents.
 */
package com.quarenia.trade.modules.invest.dual.topic

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class ListItemsCollector(
    private val state: LazyListState
) : FlowCollector<List<DualInvestAssetItem>> {
    override suspend fun emit(value: List<DualInvestAssetItem>) {
        state.scrollToItem(0, 0)
    }
}
