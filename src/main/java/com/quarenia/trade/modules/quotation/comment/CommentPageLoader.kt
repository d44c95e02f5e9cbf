/*
 * Pages comments from remoteFetcher, keying each page by the (id, score) of the last comment on
 * the page before it. Every load records links between keys in nextKeys and prevKeys, so
 * getRefreshKey can work out which key loaded the anchored page and load can jump back to it.
 * loadedIds drops comments already shown, and lastScore is set from the first page.
 */
package com.quarenia.trade.modules.quotation.comment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.comment.RemoteComment
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.widget.recyclerview.simple.BaseNewPageLoader

/**
 * 评论列表页面加载器
 */
class CommentPageLoader<UiData : Any>(
    pageSize: Int = 30,
    private val pageSizeProvider: () -> Int,
    private val remoteFetcher: (id: Long?, index: String?, size: Int) -> io.reactivex.Observable<HttpResult<List<RemoteComment>>>,
) : BaseNewPageLoader<Pair<Long?, String?>, UiData, RemoteComment>(pageSize) {

    /**
     * Score of the first comment from a load with a null or (null, null) key. While it is empty,
     * getRefreshKey restarts paging from the top.
     */
    var lastScore = ""

    /**
     * Maps a page's continuation key to the key that loaded that page. prevKeys holds the opposite
     * link.
     */
    val nextKeys = mutableMapOf<Pair<Long?, String?>, Pair<Long?, String?>>()
    val prevKeys = mutableMapOf<Pair<Long?, String?>, Pair<Long?, String?>>()
    /**
     * IDs already emitted since the last reset. Later pages drop these, so overlapping pages show
     * each comment only once.
     */
    var loadedIds = mutableSetOf<Long>()
        private set

    override fun createPagingSource(): PagingSource<Pair<Long?, String?>, RemoteComment> {
        return InnerPagingSource()
    }

    private inner class InnerPagingSource : PagingSource<Pair<Long?, String?>, RemoteComment>() {

        override suspend fun load(params: LoadParams<Pair<Long?, String?>>): LoadResult<Pair<Long?, String?>, RemoteComment> {
            return try {
                // A Refresh with a null or (null, null) key starts over, so all link state and
                // lastScore are cleared.
                if (params.key ?: Pair(null, null) == Pair(null, null) && params is LoadParams.Refresh) {
                    loadedIds.clear()
                    nextKeys.clear()
                    prevKeys.clear()
                    lastScore = ""
                }

                // 非刷新加载且 key 为空时扩大页大小
                val isPreload = params !is LoadParams.Refresh && params.key == Pair(null, null) && lastScore.isNotEmpty()
                // A keyed Refresh right after getRefreshKey has cleared loadedIds counts as a
                // jump. It loads from the key recorded before the anchor page and fetches double,
                // for example 60 items for a loadSize of 30.
                val isJump = params is LoadParams.Refresh && params.key != null && loadedIds.isEmpty()
                val pageSize = when {
                    isJump -> (params as LoadParams.Refresh).loadSize * 2
                    // For example, a loadSize of 30 becomes 35.
                    isPreload -> params.loadSize + 5
                    else -> params.loadSize
                }

                // An unknown jump key falls back to the top of the list.
                val currentKey = if (isJump) params.key?.let { nextKeys[it] }
                    ?: Pair(null, null) else params.key ?: Pair(null, null)
                val (cId, cIndex) = currentKey

                val comments = QuareNiaApiKt.executeSuspend(remoteFetcher(cId, cIndex, pageSize))

                if ((params.key == null || params.key == Pair(null, null)) && comments.isNotEmpty()) {
                    lastScore = comments.first().score
                }

                val nextKey = if (cId == null && cIndex == null) null else nextKeys[currentKey]
                // Only a full page yields a continuation key, taken from its last comment. A
                // shorter page ends the list.
                val prevKey: Pair<Long?, String?>? = if (comments.isNotEmpty() && comments.size >= pageSize) {
                    comments.last().let { Pair(it.id, it.score) }
                } else null

                prevKey?.let { prevK ->
                    if (isJump && comments.size > (params as LoadParams.Refresh).loadSize + params.loadSize / 2) {
                        val nk: Pair<Long?, String?> =
                            comments[(params as LoadParams.Refresh).loadSize - 1].let { Pair(it.id, it.score) }
                        nextKeys[prevK] = nk
                        nextKeys[nk] = currentKey
                        prevKeys[nk] = prevK
                    } else {
                        nextKeys[prevK] = currentKey
                        prevKeys[currentKey] = prevK
                    }
                }

                // Links are recorded before filtering, so keys still come from the unfiltered
                // server page.
                val filteredComments = comments.filter { !loadedIds.contains(it.id) }
                loadedIds.addAll(filteredComments.map { it.id })

                // The recorded predecessor becomes this page's prevKey, and the last-comment key
                // becomes its nextKey.
                LoadResult.Page(
                    data = filteredComments,
                    prevKey = nextKey,
                    nextKey = prevKey
                )
            } catch (e: ResponseException) {
                // Only ResponseException becomes an error page; other exceptions propagate.
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Pair<Long?, String?>, RemoteComment>): Pair<Long?, String?>? {
            // Clearing loadedIds here makes the following keyed Refresh count as a jump in load.
            loadedIds.clear()

            if (isEnabled) {
                nextKeys.clear()
                prevKeys.clear()
                return null
            }

            if (lastScore.isEmpty()) {
                nextKeys.clear()
                prevKeys.clear()
                return null
            }

            // 根据锚点所在页的前后 key 找出该页的加载 key
            val anchorData = state.anchorPosition?.let { state.closestPageToPosition(it) }

            // The anchor page's load key is looked up through its backward link in prevKeys. If
            // that fails, it is looked up through its forward link in nextKeys.
            var key = anchorData?.prevKey?.let { prevKeys[it] }

            if (key == null) {
                key = anchorData?.nextKey?.let { nextKeys[it] }
            }

            // 取不到 key 时重置
            if (key == null && (nextKeys.isNotEmpty() || prevKeys.isNotEmpty())) {
                nextKeys.clear()
                prevKeys.clear()
                return null
            }

            return key
        }
    }
}
