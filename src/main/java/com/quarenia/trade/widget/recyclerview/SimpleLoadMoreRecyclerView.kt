/*
 * A vertical list with a load-more footer, built on WrapEmptyRecyclerView. setup must run first:
 * it adds the caller's scroll listener and creates the LoadMoreAdapter that every other method
 * uses, and that lateinit adapter throws if used before setup. Reaching the bottom switches the
 * footer to loading. The caller then appends data and calls finishLoadMore, or calls
 * onLoadMoreError to reset both the listener and the footer.
 */
package com.quarenia.trade.widget.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SimpleLoadMoreRecyclerView<D>(context: Context, attrs: AttributeSet?) :
    WrapEmptyRecyclerView(context, attrs) {

    /**
     * Added in init, so it is registered before the caller's listener from setup.
     */
    private val scrollListener = object : OnScrollToBottomListener() {
        override fun onReachBottom() {
            loadMoreAdapter.loadState = STATE_LOADING
        }
    }

    private lateinit var loadMoreAdapter: LoadMoreAdapter<D>
    private var loadMoreListener: OnScrollToBottomListener? = null

    init {
        addOnScrollListener(
            scrollListener,
        )
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * A count of 1 means only the footer is present, so the empty view shows.
     */
    override fun isAdapterEmpty(): Boolean {
        return loadMoreAdapter.itemCount == 1
    }

    fun getDataList(): List<D> {
        return loadMoreAdapter.getItems()
    }

    fun appendData(dataList: List<D>) {
        loadMoreAdapter.addItems(dataList)
    }

    /**
     * The same flag goes to the caller's listener and to the internal one that drives the footer.
     */
    fun finishLoadMore(canLoadMore: Boolean) {
        loadMoreListener?.setEnabled(canLoadMore)
        scrollListener.setEnabled(canLoadMore)
    }

    fun setup(viewFactory: ViewHolderFactory<D>, loadMoreListener: OnScrollToBottomListener) {
        this.loadMoreListener = loadMoreListener
        addOnScrollListener(loadMoreListener)
        loadMoreAdapter = LoadMoreAdapter(context, viewFactory)
        adapter = loadMoreAdapter
    }

    /**
     * Resets the caller's listener and hides the loading text, so another load can start.
     */
    fun onLoadMoreError() {
        loadMoreListener?.resetLoading()
        loadMoreAdapter.loadState = STATE_IDLE
    }

    fun setLoadStateIdle() {
        loadMoreAdapter.loadState = STATE_IDLE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData() {
        loadMoreAdapter.notifyDataSetChanged()
    }

    fun updateItem(newItem: D, matcher: (D, D) -> Boolean) {
        loadMoreAdapter.updateItem(newItem, matcher)
    }

    fun removeItem(item: D, matcher: (D, D) -> Boolean) {
        loadMoreAdapter.removeItem(item, matcher)
    }

    /**
     * isFullList is passed straight through as replaceItems' useDiff flag.
     */
    fun replaceData(dataList: List<D>, isFullList: Boolean) {
        loadMoreAdapter.replaceItems(dataList, isFullList)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<D>) {
        // Uses replaceItems' default for useDiff.
        loadMoreAdapter.replaceItems(dataList)
    }

    fun setDiffItemCallback(diffItemCallback: DiffUtil.ItemCallback<D>) {
        loadMoreAdapter.setDiffCallback(diffItemCallback)
    }

    fun interface ViewHolderFactory<D> {
        fun createViewHolder(parent: ViewGroup): ItemViewHolder<D>
    }

    /**
     * Data rows must extend this. onFooterStateChanged does nothing unless overridden.
     */
    abstract class ItemViewHolder<D>(rootView: View) : RecyclerView.ViewHolder(rootView) {
        abstract fun bindItem(item: D)

        open fun onFooterStateChanged(isLast: Boolean, isLoading: Boolean) {}
    }
}
