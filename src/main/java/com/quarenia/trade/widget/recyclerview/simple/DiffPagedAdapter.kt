/*
 * Keeps the list as page-sized chunks, flattens them with asList and submits the result to an
 * AsyncListDiffer, which computes updates for this adapter. Identity, content equality and change
 * payloads come from the three injected comparators. After each committed list, the optional
 * load-more footer is told whether the list is empty. Removals and in-place range replacement
 * rebuild the chunks and resubmit them. In paged mode a removal keeps only the first chunk, then
 * either refreshes through the page controller or resets its current page.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * 带分页功能的主adapter
 */
@Suppress("TooManyFunctions")
internal class DiffPagedAdapter<D>(
    private val itemComparator: DiffItemComparator<in D>,
    private val contentComparator: ItemComparator<in D>,
    private val payloadProvider: PayloadProvider<in D>,
    private val holderFactory: HolderFactory<D>,
    private val pageController: BaseLoader<D>,
    private val loadMoreAdapter: LoadMoreAdapter?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListOperations<D> {

    /**
     * Only stored and read back through setLoading2, setLoading and getLoading; nothing in this
     * class branches on it.
     */
    private var loading = false

    /**
     * When false, removals keep every chunk instead of cutting back to the first page.
     */
    private var paged = true
    private var pages: MutableList<List<D>> = mutableListOf()

    /**
     * Read once. chunked throws if this is not positive, and pageAndOffset divides by it.
     */
    private val pageSize: Int = pageController.pageSize()

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<D>() {
        override fun areItemsTheSame(oldItem: D & Any, newItem: D & Any): Boolean =
            sameItem(oldItem, newItem)

        override fun areContentsTheSame(oldItem: D & Any, newItem: D & Any): Boolean =
            contentComparator.isSame(oldItem, newItem)

        override fun getChangePayload(oldItem: D & Any, newItem: D & Any): Any? =
            payloadProvider.payloadOf(oldItem, newItem)
    }).apply {
        // Runs after each submitted list is committed, so the footer's empty flag follows what is
        // actually displayed.
        addListListener(::onListChanged)
    }

    private fun sameItem(old: D, new: D): Boolean =
        itemComparator.isSameItem(old, new)

    @Suppress("UNUSED_PARAMETER")
    private fun onListChanged(previousList: List<D>, currentList: List<D>) {
        // LoadMoreAdapter是否显示Empty由DifferList来控制
        loadMoreAdapter?.setEmpty(currentList.isEmpty())
    }

    /**
     * Removes each current item that predicate pairs with at least one element of list; nothing
     * from list is added. Example: current [a,b,c], list [b], equality predicate gives [a,c].
     */
    fun setDataListWith(list: List<D>, predicate: (D, D) -> Boolean) {
        removeIf { item ->
            list.any { predicate(item, it) }
        }
    }

    /**
     * 从当前列表中移除满足断言的项目。
     * 如果当前页为空则什么都不做。
     *
     * @param predicate 断言
     */
    fun removeIf(predicate: (D) -> Boolean) {
        if (pages.isEmpty()) return

        val previous = asList().toMutableList()
        // applyRemoved runs only if something was dropped, so a predicate that matches nothing
        // causes no resubmit.
        if (previous.removeAll { predicate(it) }) {
            applyRemoved(previous)
        }
    }

    fun setLoading2(loading: Boolean) {
        this.loading = loading
    }

    fun setPaged(paged: Boolean) {
        this.paged = paged
    }

    fun resetData(pageData: List<D>) {
        loadMoreAdapter.let {
            it?.setLoadingVisible(true)
        }
        pages = pageData.chunked(pageSize).toMutableList()
        // Submitting null first empties the differ, so the new list is shown without being diffed
        // against the old one.
        differ.submitList(null)
        differ.submitList(asList())
    }

    override fun replaceAll(newList: List<D>) {
        pages = newList.chunked(pageSize).toMutableList()
        // Unlike resetData, this diffs against the current list and leaves the footer untouched.
        differ.submitList(asList())
    }

    override val items: List<D>
        get() = differ.currentList

    override fun refresh() = pageController.refresh()

    /** Appends a page to the list. */
    fun addPage(pageData: List<D>) {
        pages.add(pageData)
        differ.submitList(asList())
    }

    override fun addPage(
        pageData: List<D>,
        fromPosition: Int,
        toPosition: Int,
        submit: Boolean
    ) {
        if (pages.isEmpty()) return
        if (fromPosition >= toPosition) return
        if (toPosition - fromPosition != pageData.size) return
        // Returns silently unless pages exist, the range is non-empty, pageData exactly fills it,
        // and it lies within the flattened list.
        if (fromPosition < 0 || toPosition > asList().size) return

        // Maps a flat position to (page, offset) and assumes every earlier page holds pageSize
        // items. For example, with pageSize 10, position 23 maps to (2, 3).
        fun pageAndOffset(d: Int): Pair<Int, Int> =
            d / pageSize to d % pageSize

        val (fromPage, fromRemainder) = pageAndOffset(fromPosition)
        // toPosition is exclusive, so the last replaced item is toPosition - 1.
        val (toPage, toRemainder) = pageAndOffset(toPosition - 1)

        if (fromPage == toPage) {
            updatePageRange(fromPage, fromRemainder, toRemainder, pageData, 0)
        } else if (fromPage <= toPage) {
            // Example with pageSize 10, from 8, to 23: page 0 offsets 8..9 take pageData[0..1];
            // page 1 has delta 10-8=2, so offsets 0..9 take pageData[2..11]; page 2 has delta 12,
            // so offsets 0..2 take pageData[12..14].
            for (index in fromPage..toPage) {
                when (index) {
                    fromPage -> updatePageRange(index, fromRemainder, pages[index].size - 1, pageData, 0)
                    toPage -> updatePageRange(index, 0, toRemainder, pageData, (index - fromPage) * pageSize - fromRemainder)
                    else -> updatePageRange(index, 0, pageSize, pageData, (index - fromPage) * pageSize - fromRemainder)
                }
            }
        }
        // If submit is false, the replaced items appear without a diff; if true, they are diffed
        // and can rebind with payloads.
        if (!submit) differ.submitList(null)
        differ.submitList(asList())
    }

    private fun updatePageRange(pageIndex: Int, x: Int, y: Int, pageData: List<D>, delta: Int) {
        // Offsets x..y take pageData[index + delta - x]. mapIndexed walks only existing items, so
        // a y past the page end is harmless.
        pages[pageIndex] = pages[pageIndex]
            .mapIndexed { index, oldData ->
                if (index in x..y) pageData[index + delta - x] else oldData
            }
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
        // Besides storing the flag, this always asks the controller to refresh.
        pageController.refresh()
    }

    fun appendPage(pageData: List<D>) {
        // Raises the footer's loading row, which LoadMoreAdapter shows only while the list is
        // empty.
        loadMoreAdapter.let {
            it?.setLoadingVisible(true)
        }
        pages.add(pageData)
        differ.submitList(asList())
    }

    fun asList(): List<D> {
        // Builds a new flattened list on every call.
        return pages.flatten()
    }

    fun getLoading(): Boolean {
        return loading
    }

    fun showFooter() {
        loadMoreAdapter?.let {
            it.setLoadingVisible(true)
        }
    }

    /**
     * 根据当前列表删除给定的项。
     * 如果当前页面为空或没有包含的项，则什么也不做。
     */
    fun removeItem(item: D, predicate: (D, D) -> Boolean) {
        if (pages.isEmpty()) return

        val previous = asList().toMutableList()
        // Only the first match is removed, even if several items match.
        val index = previous.indexOfFirst { predicate(it, item) }
        if (index != -1) {
            pages.clear()
            previous.removeAt(index)
            applyRemoved(previous)
        }
    }

    private fun applyRemoved(previousList: List<D>) {
        if (!paged) {
            pages = previousList.chunked(pageSize).toMutableList()
            differ.submitList(asList())
        } else {
            // Keeps only the first pageSize remaining items. For example, with pageSize 10 and 25
            // items left, one page of 10 is kept and the controller's current page becomes 1.
            pages = previousList.chunked(pageSize).take(1).toMutableList()
            // A missing or short first page triggers a refresh instead of a submit. For example, 7
            // items left with pageSize 10 submits nothing here.
            if (isLastPageShort()) pageController.refresh()
            else {
                pageController.setCurrentPage(pages.size)
                differ.submitList(asList())
            }
        }
    }

    override fun remove(item: D) {
        // Removal uses the same identity comparator as areItemsTheSame.
        removeItem(item) { o, n -> sameItem(o, n) }
    }

    private fun isLastPageShort(): Boolean =
        pages.isEmpty() || (pages.size == 1 && pages.first().size != pageSize)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BindingViewHolder<D>)?.bind(differ.currentList[position])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads means a full rebind; otherwise only the payloads from payloadProvider
        // reach the holder.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (holder as? BindingViewHolder<D>)?.onBindPayloads(payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored; every row comes from the one holder factory.
        return holderFactory.createViewHolder(parent)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Holders implementing Recyclable release their own state when the RecyclerView recycles
        // them.
        if (holder is Recyclable) {
            holder.recycle()
        }
    }
}
