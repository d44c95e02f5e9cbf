/*
 * Stores perpetual market results, ignoring them when a newer search has started.
 */
package com.quarenia.trade.modules.search

internal fun applyPerpetualItems(viewModel: SearchViewModel, searchId: Long, result: List<SearchMarketItem>) {
    if (searchId == getLatestSearchIdOf(viewModel)) {
        viewModel.perpetualItems = result
    }
}
