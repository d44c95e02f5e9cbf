package com.quarenia.trade.utils.extensions

import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls [loadMore] whenever the list reports that its last item is visible.
 */
internal class LoadMoreCollector(private val loadMore: () -> Unit) : FlowCollector<Boolean> {
    /**
     * False is ignored. Every true value calls loadMore, even when it follows another true.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            loadMore()
        }
    }
}
