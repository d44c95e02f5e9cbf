/*
 * Click callback that adds the item's asset to the filter state's selected set, or removes it if
 * it is already there.
 */
package com.quarenia.trade.modules.invest.dual.topic

import com.quarenia.uicommon.extension.add

internal class FavoriteToggleAction(
    private val viewModel: DualInvestTopicViewModel,
    private val item: DualInvestAssetItem
) : () -> Unit {
    override fun invoke() {
        // Builds a new set and assigns it instead of mutating the current one, so the property
        // receives a new reference.
        viewModel.filterState.selectedAssets = viewModel.filterState.selectedAssets.toMutableSet()
            .apply {
                if (contains(item.asset)) {
                    remove(item.asset)
                } else {
                    add(item.asset)
                }
            }
    }
}
