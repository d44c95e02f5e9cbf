/*
 * Resets the list to the top whenever the filter state's asset list changes, for as long as this
 * composable stays in composition.
 */
package com.quarenia.trade.modules.invest.dual.topic

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

@Composable
internal fun ScrollResetEffect(
    viewModel: DualInvestTopicViewModel,
    columnState: LazyListState
) {
    LaunchedEffect(viewModel) {
        // snapshotFlow also emits the current value when collection starts. The effect restarts if
        // the view model instance changes.
        snapshotFlow {
            viewModel.filterState.assets
        }.collect(ListItemsCollector(columnState))
    }
}
