package com.quarenia.trade.utils.extensions

/**
 * What the lazy list's load-more flow watches: the item count, so that a change of the list's
 * data emits again, and whether the last item is in view.
 */
data class LoadMoreDataWrapper(val totalItemsCount: Int, val shouldLoadMore: Boolean)
