/*
 * A private Paging source keyed by String over BaseWaterfallPageItem values, visible only within
 * this file.
 */
package com.quarenia.trade.widget.recyclerview.simple

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarenia.trade.base.model.BaseWaterfallPageItem

/**
 * 瀑布流模式的Paging处理
 */
private class WaterfallPagingSource : PagingSource<String, BaseWaterfallPageItem>() {
    override fun getRefreshKey(state: PagingState<String, BaseWaterfallPageItem>): String? {
        TODO("Not yet implemented")
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BaseWaterfallPageItem> {
        TODO("Not yet implemented")
    }
}
