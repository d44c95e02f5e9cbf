/*
 * Publishes function results only if their search id is still the latest, dropping superseded
 * rounds.
 */
package com.quarenia.trade.modules.search

import com.quarenia.trade.model.search.SearchFunctionItem

internal fun applyFunctionItems(viewModel: SearchViewModel, searchId: Long, result: List<SearchFunctionItem>) {
    if (searchId == getLatestSearchIdOf(viewModel)) {
        viewModel.functionItems = result
    }
}
