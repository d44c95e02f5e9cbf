/*
 * Stores short and full asset name as the selected pair if the search is latest.
 */
package com.quarenia.trade.modules.search

import com.quarenia.trade.utils.ProjectItemUtils

internal fun applySelectedAsset(viewModel: SearchViewModel, searchId: Long, searchedAssetName: String?) {
    if (searchId == viewModel.latestSearchId) {
        // Null clears it.
        viewModel.selectedPair = (searchedAssetName?.let {
            Pair(it, ProjectItemUtils.findFullName(it))
        })
    }
}
