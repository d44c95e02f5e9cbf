/*
 * Holds the paged list state for a relations screen, generic over the row type, with loading,
 * error, empty and paging flags; page starts at 1 and hasNext starts true.
 */
package com.quarenia.trade.modules.p2p.relations

data class P2pUserRelationUiState<Item>(
    val items: List<Item> = emptyList(),
    val hasLoadedFirst: Boolean = false,
    val isPullRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isFirstLoading: Boolean = false,
    val isError: Boolean = false,
    val isEmpty: Boolean = false,
    val page: Int = 1,
    val hasNext: Boolean = true
)
