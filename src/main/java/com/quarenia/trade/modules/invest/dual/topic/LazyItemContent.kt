/*
 * Renders one lazy-list row for the asset at a given index. The row is expanded while its asset is
 * in the filter state's selected set. A tap toggles that membership through FavoriteToggleAction,
 * and picking a market hands off to MarketClickHandler.
 */
package com.quarenia.trade.modules.invest.dual.topic

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.trade.modules.invest.dual.ExpandableAssetItem

internal class LazyItemContent(
    private val items: List<DualInvestAssetItem>,
    private val viewModel: DualInvestTopicViewModel,
    private val context: Context
) {
    @Composable
    fun LazyItem(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws.
        val item = items[index]
        ExpandableAssetItem(
            asset = item,
            expanded = viewModel.filterState.selectedAssets.contains(item.asset),
            onClick = remember(viewModel, item) {
                FavoriteToggleAction(viewModel, item)
            },
            onMarketSelected = remember(viewModel, context) {
                MarketClickHandler(viewModel, context)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}
