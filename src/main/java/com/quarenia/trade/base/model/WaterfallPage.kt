package com.quarenia.trade.base.model

/**
 * A page of a list loaded by cursor: the items, the total the server reports, and whether more
 * follow. The cursor for the next page is the id of the last item.
 */
data class WaterfallPage<T>(
    val items: List<T> = emptyList(),
    val total: Int = 0,
    val hasNext: Boolean = false
)
