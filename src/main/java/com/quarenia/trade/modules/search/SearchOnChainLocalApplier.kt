/*
 * Stores local on-chain results only when the search id is still latest.
 */
package com.quarenia.trade.modules.search

internal fun applyOnChainLocalItems(viewModel: SearchViewModel, searchId: Long, resultItems: List<OnChainSearchResultItem>) {
    if (searchId == getLatestSearchIdOf(viewModel)) {
        viewModel.onChainItems = resultItems
    }
}
