/*
 * Supplies Paging with a source that always loads an empty page with no previous or next key, and
 * offers no refresh key.
 */
package com.quarenia.trade.widget.recyclerview.simple

import androidx.paging.PagingSource
import androidx.paging.PagingState

internal class IntPagingSource : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> =
        LoadResult.Page(emptyList(), null, null)
}
