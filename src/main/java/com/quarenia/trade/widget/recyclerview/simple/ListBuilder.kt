/*
 * Builds a paged list on a given RecyclerView. The setters record configuration, and build()
 * installs a linear layout manager and a ConcatAdapter of a DiffPagedAdapter, a load-more footer
 * and an adapter made from the empty-view factory, then returns a ListOperations wrapper.
 * setDataSource must be called before build(), because build() wires the loader's data, loading
 * and error callbacks. Loaded pages flow from the loader into onPageLoaded, which resets or
 * appends data and updates the more-pages flag that the scroll listener checks when the bottom is
 * reached.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutEmptyViewBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.extensions.disableItemAnimations
import com.quarenia.trade.utils.extensions.isAtTop
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.extension.getString3
import com.quarenia.uicommon.extension.setTopDrawableRes
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 构造列表，支持分页
 */

class ListBuilder<D>(
    private val recyclerView: RecyclerView,
    private val viewHolderCreator: HolderFactory<D>,
) {
    /**
     * build() and a bottom-reached scroll both read this, and both throw if setDataSource was
     * never called.
     */
    private lateinit var dataSource: BaseLoader<D>
    private var clickListener: PageIndexListener? = null
    private var itemDecoration: DividerDecoration? = null
    private var viewHolderFactory: ViewHolderFactory? = null
    private var scrollToTopEnabled: Boolean = false
    /**
     * By default an error is shown as a toast of its message. handleError calls this before
     * showing the footer.
     */
    private var errorHandler: ErrorListener? = ErrorListener { showErrorToast(it) }
    private var layoutOrientation: Int = RecyclerView.VERTICAL

    /**
     * The defaults compare with ==, so items are the same only when equal, and no payload is ever
     * produced.
     */
    private var itemComparator: DiffItemComparator<D> = DiffItemComparator(::defaultItemsEquals)
    private var contentComparator: ItemComparator<D> = ItemComparator(::defaultContentEquals)
    private var payloadProvider: PayloadProvider<D> = PayloadProvider(::noPayload)

    /**
     * Installs the default empty view, so viewHolderFactory is set unless a later
     * setViewHolderFactory(null) clears it.
     */
    init {
        setEmptyResources()
    }

    private fun defaultItemsEquals(o1: D, o2: D): Boolean = o1 == o2

    private fun defaultContentEquals(o1: D, o2: D): Boolean = o1 == o2

    private fun noPayload(o1: D, o2: D): Any? = null

    private fun showErrorToast(it: ResponseError) {
        ToastUtils2.showDefault(it.message)
    }

    private fun createEmptyViewHolder(
        text: CharSequence,
        @DrawableRes drawableRes: Int,
        group: ViewGroup,
    ): ViewHolder {
        // Inflates without attaching to the parent, since RecyclerView attaches holder views
        // itself.
        val binding = LayoutEmptyViewBinding.inflate(LayoutInflater.from(group.context), group, false)
        binding.emptyText.apply {
            this.text = text
            this.setTopDrawableRes(drawableRes)
        }
        return EmptyViewHolder(binding.root)
    }

    fun setItemDecoration(decoration: DividerDecoration) = apply { itemDecoration = decoration }

    fun setItemComparator(comparator: DiffItemComparator<D>) = apply { itemComparator = comparator }

    fun setLayoutOrientation(orientation: Int) = apply { layoutOrientation = orientation }

    fun setDataSource(source: BaseLoader<D>) = apply { dataSource = source }

    fun setPayloadProvider(provider: PayloadProvider<D>) = apply { payloadProvider = provider }

    fun setClickListener(listener: PageIndexListener) = apply { clickListener = listener }

    fun enableScrollToTop() = apply { scrollToTopEnabled = true }

    fun setContentComparator(comparator: ItemComparator<D>) = apply { contentComparator = comparator }

    /**
     * Replaces the empty-view factory set in init. Passing null leaves loadMoreAdapter null in
     * build().
     */
    fun setViewHolderFactory(factory: ViewHolderFactory?) = apply { viewHolderFactory = factory }

    fun setEmptyResources(
        @StringRes textRes: Int = R.string.no_data,
        @DrawableRes drawableRes: Int = R.drawable.ic_nothing,
    ) = setEmptyView(recyclerView.getString3(textRes), drawableRes)

    fun setEmptyView(text: CharSequence, @DrawableRes drawableRes: Int) = apply {
        // Writes the same field as setViewHolderFactory, so whichever of the two is called last
        // wins.
        viewHolderFactory = ViewHolderFactory { parent: ViewGroup ->
            return@ViewHolderFactory createEmptyViewHolder(text, drawableRes, parent)
        }
    }

    fun build(): ListOperations<D> {

        // Any orientation other than RecyclerView.VERTICAL is laid out horizontally, and the
        // layout is never reversed.
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            if (layoutOrientation == RecyclerView.VERTICAL) {
                LinearLayoutManager.VERTICAL
            } else {
                LinearLayoutManager.HORIZONTAL
            },
            false
        )
        // enableScrollToTop only turns off item animations here.
        if (scrollToTopEnabled) {
            recyclerView.disableItemAnimations()
        }
        val loadMoreAdapter = viewHolderFactory?.let { LoadMoreAdapter(it) }
        val pagedAdapter = DiffPagedAdapter(
            itemComparator,
            contentComparator,
            payloadProvider,
            viewHolderCreator,
            dataSource,
            loadMoreAdapter,
        )
        val footer = LoadMoreFooterAdapter()
        // 分页前要注册滚动监听
        val scrollListener = LoadMoreScrollListener(footer, this).also {
            recyclerView.addOnScrollListener(it)
        }
        // Each page is copied into a MutableList before it reaches the adapter.
        dataSource.setDataCallback { data, reset, loaded ->
            onPageLoaded(pagedAdapter, scrollListener, data.toMutableList(), reset, loaded)
        }
        dataSource.setLoadingListener { onItemClick(footer, scrollListener, it) }
        dataSource.setErrorListener { handleError(pagedAdapter, it) }
        // The argument order fixes position: paged items first, then the footer, then the
        // load-more adapter.
        recyclerView.adapter = ConcatAdapter(pagedAdapter, footer, loadMoreAdapter)
        itemDecoration?.let(recyclerView::addItemDecoration)
        return ListHandleWrapper(pagedAdapter)
    }

    private fun onPageLoaded(
        adapter: DiffPagedAdapter<D>,
        scrollListener: LoadMoreScrollListener,
        data: MutableList<D>,
        reset: Boolean,
        loaded: Boolean,
    ) {
        // A reset replaces all data, while any other page is appended.
        if (reset) {
            adapter.resetData(data)
            // If fresh first-page data arrives while the list is scrolled away from the top and
            // the adapter is still loading, loading is cleared and the list scrolls to the top on
            // the main thread 100 ms later.
            if (!recyclerView.isAtTop() && adapter.getLoading()) {
                adapter.setLoading2(false)
                AppExecutors.postToMainDelayed({ recyclerView.scrollToTop() }, 100L)
            }
        } else {
            adapter.addPage(data)
        }
        // 是否允许在滑动到底部时继续加载
        scrollListener.setLoadPending(loaded)
        // 是否分页中
        adapter.setPaged(loaded)
    }

    private fun onItemClick(
        footer: LoadMoreFooterAdapter,
        scrollListener: LoadMoreScrollListener,
        index: Int
    ) {
        // The footer is set to state 2 and the scroll listener's loading state is reset before the
        // index is forwarded to clickListener, if one is set.
        footer.setLoadState(2)
        scrollListener.resetLoading()
        clickListener?.onPageIndex(index)
    }

    private fun handleError(adapter: DiffPagedAdapter<D>, error: ResponseError) {
        // errorHandler runs first, then the footer is shown whether or not a handler is set.
        errorHandler?.onError(error)
        adapter.showFooter()
    }

    /**
     * Exposes only ListOperations, and each call passes straight to the paged adapter.
     */
    internal class ListHandleWrapper<D>(private val adapter: DiffPagedAdapter<D>) : ListOperations<D> {
        override fun replaceAll(newList: List<D>) {
            adapter.replaceAll(newList)
        }

        override val items: List<D>
            get() = adapter.items

        override fun addPage(receivedItems: List<D>, requestedPage: Int, requestedPageSize: Int, hasNext: Boolean) {
            adapter.addPage(receivedItems, requestedPage, requestedPageSize, hasNext)
        }

        override fun setLoading(loading: Boolean) {
            adapter.setLoading(loading)
        }

        override fun remove(item: D) {
            adapter.remove(item)
        }

        override fun refresh() = adapter.refresh()
    }

    class EmptyViewHolder(layout: ConstraintLayout) : ViewHolder(layout)

    class LoadMoreScrollListener(
        private val footer: LoadMoreFooterAdapter,
        private val builder: ListBuilder<*>,
    ) : OnScrollToBottomListener() {
        /**
         * Set on every data callback. While it is false, reaching the bottom does nothing.
         */
        private var loadPending: Boolean = false

        override fun onReachBottom() {
            if (loadPending) {
                // Sets the footer to state 1, then asks the loader for the next page.
                footer.setLoadState(1)
                builder.dataSource.loadMore()
            }
        }

        fun setLoadPending(pending: Boolean) {
            this.loadPending = pending
        }
    }
}
