/*
 * Picks the first short asset name whose short or full name contains the search text, ignoring
 * case.
 */
package com.quarenia.trade.modules.search

import com.quarenia.trade.utils.ProjectItemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun searchAsset(viewModel: SearchViewModel, searchText: String, searchId: Long) {
    val searchedAssetName = ProjectItemUtils.getShortNames().find {
        it.contains(searchText, true) || ProjectItemUtils.findFullName(it)
            .contains(searchText, true)
    }
    // Applied on Main; no match passes null, clearing the selection.
    withContext(Dispatchers.Main) {
        applySelectedAsset(viewModel, searchId, searchedAssetName)
    }
}
