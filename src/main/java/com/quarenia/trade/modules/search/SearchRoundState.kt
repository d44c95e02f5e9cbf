package com.quarenia.trade.modules.search

/**
 * The search round state of a [SearchViewModel] as the round helpers of this package read it: the
 * latest round id (results of older rounds are dropped), the favourite coins used to order
 * perpetual results, and the hand-over of finished perpetual results.
 */
internal fun getLatestSearchIdOf(viewModel: SearchViewModel): Long = viewModel.latestSearchId

internal fun setLatestSearchIdOf(viewModel: SearchViewModel, searchId: Long) {
    viewModel.latestSearchId = searchId
}

internal fun getFavoriteCoinsOf(viewModel: SearchViewModel): List<String> = viewModel.favoriteCoins

internal fun publishPerpetualResults(searchId: Long, viewModel: SearchViewModel, results: List<SearchMarketItem>) {
    applyPerpetualItems(viewModel, searchId, results)
}

internal fun clearSearch(viewModel: SearchViewModel) {
    viewModel.clearAllResults()
}

internal fun hasAnyResultsOf(viewModel: SearchViewModel): Boolean = viewModel.hasAnyResults()
