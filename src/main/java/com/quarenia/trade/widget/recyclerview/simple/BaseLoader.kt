/*
 * Holds one data callback, one page-index listener and one error listener for a list loader, and
 * forwards each notify call to the matching one. Subclasses decide when to call notifyData,
 * notifyLoading and notifyError. Each setter replaces any earlier listener, and a notify call with
 * no listener set does nothing.
 */
package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.server.http.ResponseError

/**
 * 列表数据加载器
 */
abstract class BaseLoader<D> {

    private var dataCallback: ((List<D>, clear: Boolean, hasNext: Boolean) -> Unit)? = null
    private var loadingListener: PageIndexListener? = null
    private var errorListener: ErrorListener? = null

    /** 刷新, 第一页*/
    abstract fun refresh()

    /** 加载更多 */
    abstract fun loadMore()

    abstract fun pageSize(): Int
    abstract fun setCurrentPage(page: Int)

    /**
     * The clear flag tells the receiver to replace its list rather than append result; hasNext
     * tells it whether another page can be requested.
     */
    fun notifyData(result: List<D>, clear: Boolean, hasNext: Boolean) {
        dataCallback?.invoke(result, clear, hasNext)
    }

    fun notifyError(e: ResponseError) {
        errorListener?.onError(e)
    }

    fun notifyLoading(loadingIndex: Int) {
        loadingListener?.onPageIndex(loadingIndex)
    }

    fun setDataCallback(callback: (List<D>, clear: Boolean, hasNext: Boolean) -> Unit) {
        dataCallback = callback
    }

    fun setErrorListener(listener: ErrorListener?) {
        errorListener = listener
    }

    fun setLoadingListener(listener: PageIndexListener) {
        loadingListener = listener
    }
}
