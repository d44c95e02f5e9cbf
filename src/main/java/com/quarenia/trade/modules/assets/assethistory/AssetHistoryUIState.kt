/*
 * Immutable screen state for the paged history list, holding the loaded rows, the loading and
 * error flags, and the paging position.
 */
package com.quarenia.trade.modules.assets.assethistory

data class AssetHistoryUIState(
    val items: List<AssetHistoryUIItem> = emptyList(),
    val isFirstLoading: Boolean = false,
    val hasLoadedFirst: Boolean = false,
    val isPullRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isError: Boolean = false,
    val isEmpty: Boolean = false,
    val page: Int = 1,
    val hasNext: Boolean = true
)
