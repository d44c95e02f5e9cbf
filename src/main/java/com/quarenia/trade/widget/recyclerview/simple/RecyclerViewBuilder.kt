/*
 * Configures a RecyclerView through chained setters and then, in build, installs a
 * LinearLayoutManager and a ConcatAdapter. The adapter holds the diffing list adapter first, then
 * the optional loading footer and the empty-state adapter. Items default to equals-based
 * comparison with no payload, and an empty view with default text and icon is set from init. The
 * list adapter reports its size back, and that adds or removes the divider. build reads the fields
 * when it runs, so setters must come before it.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.LayoutEmptyViewBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.disableItemAnimations
import com.quarenia.uicommon.extension.getString3
import com.quarenia.uicommon.extension.setTopDrawableRes

class RecyclerViewBuilder<D>(
    private val recyclerView: RecyclerView,
    private val dataSource: HolderFactory<D>,
) {
    private var decoration: DividerDecoration? = null
    private var emptyViewFactory: ViewHolderFactory? = null
    private var fixedSize: Boolean = false
    private var loadingFooterFactory: ViewHolderFactory? = null
    private var orientation: Int = RecyclerView.VERTICAL
    /**
     * The default comparators and payload provider point at private helpers that use ==, so
     * equals() decides both identity and content, and no partial-update payload is produced.
     */
    private var itemsComparator: DiffItemComparator<D> = DiffItemComparator { oldItem, newItem -> isSameItem(oldItem, newItem) }
    private var contentsComparator: ItemComparator<D> = ItemComparator { d1, d2 -> isSameContent(d1, d2) }
    private var payloadProvider: PayloadProvider<D> = PayloadProvider { oldItem, newItem -> noPayload(oldItem, newItem)}

    /**
     * This block sits after the property initializers, so the null default of emptyViewFactory is
     * already in place and the default empty view set here is not overwritten. Calling
     * setEmptyViewFactory(null) later removes it.
     */
    init {
        setEmptyView()
    }

    private fun isSameItem(d1: D, d2: D): Boolean = d1 == d2

    private fun isSameContent(d1: D, d2: D): Boolean = d1 == d2

    private fun noPayload(oldItem: D, newItem: D): Any? = null

    /**
     * A search of the attached decorations keeps this idempotent. With size 3 and no divider
     * attached it adds one; a later call with size 0 removes it; repeated calls with the same
     * state change nothing. Without a decoration it returns at once.
     */
    private fun toggleDecoration(size: Int) {
        val decoration = decoration ?: return
        var has = false
        for (i in 0 until recyclerView.itemDecorationCount) {
            if (recyclerView.getItemDecorationAt(i) == decoration) {
                has = true
                break
            }
        }
        if (size == 0 && has) {
            recyclerView.removeItemDecoration(decoration)
        } else if (size != 0 && !has) {
            recyclerView.addItemDecoration(decoration)
        }
    }

    private fun createEmptyHolder(text: String, iconRes: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is inflated against parent without attaching, so the parent's layout params
        // apply while RecyclerView stays in charge of adding it.
        val binding = LayoutEmptyViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.emptyText.text = text
        binding.emptyText.setTopDrawableRes(iconRes)

        return EmptyViewHolder(binding.root)
    }

    fun build(): MutableDataList<D> {
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            if (orientation == RecyclerView.VERTICAL) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
            false
        )
        // Here setFixedSize only turns off item animations; it does not call
        // RecyclerView.setHasFixedSize.
        if (fixedSize) {
            recyclerView.disableItemAnimations()
        }
        val loadMoreAdapter = loadingFooterFactory?.let {
            LoadMoreAdapter(it)
        }
        val emptyStateAdapter = emptyViewFactory?.let {
            EmptyStateAdapter(it)
        }
        // The list adapter is given the footer and empty-state adapters along with the comparators
        // and item factory. Its size callback drives toggleDecoration.
        val listAdapter = DiffListAdapter(
            itemsComparator,
            contentsComparator,
            payloadProvider,
            dataSource,
            loadMoreAdapter,
            emptyStateAdapter,
        ) { size: Int ->
            toggleDecoration(size)
        }
        // listOfNotNull leaves out any adapter that was not configured, so the concatenated order
        // is list rows, then the footer, then the empty state.
        val adapter = ConcatAdapter(
            *listOfNotNull(
                listAdapter,
                loadMoreAdapter,
                emptyStateAdapter,
            ).toTypedArray()
        )
        recyclerView.adapter = adapter
        // Callers get the list operations through the wrapper, not the adapter itself.
        return PagingListWrapper(listAdapter)
    }

    /**
     * 设置固定大小
     */
    fun setFixedSize(): RecyclerViewBuilder<D> {
        fixedSize = true
        return this
    }

    /**
     * 设置contents比较器，判断两条数据是否完全一样
     */
    fun setContentsComparator(contentsComparator: ItemComparator<D>): RecyclerViewBuilder<D> {
        this.contentsComparator = contentsComparator
        return this
    }

    /**
     * 设置空页面
     */
    fun setEmptyViewFactory(emptyViewFactory: ViewHolderFactory?): RecyclerViewBuilder<D> {
        this.emptyViewFactory = emptyViewFactory
        return this
    }

    /**
     * 设置空页面
     */
    fun setEmptyView(textRes: Int = R.string.no_data, iconRes: Int = R.drawable.ic_nothing): RecyclerViewBuilder<D> {
        return setEmptyText(recyclerView.getString3(textRes), iconRes)
    }

    /**
     * 设置空页面
     */
    fun setEmptyText(text: String, iconRes: Int): RecyclerViewBuilder<D> {
        // Text and icon are captured when this is called, and each empty holder created later
        // shows them.
        emptyViewFactory = ViewHolderFactory { parent -> createEmptyHolder(text, iconRes, parent) }
        return this
    }

    /**
     * 设置分割线
     */
    fun setDecoration(decoration: DividerDecoration): RecyclerViewBuilder<D> {
        this.decoration = decoration
        return this
    }

    /**
     * 设置loading加载，默认是没有的
     */
    fun setLoadingFooter(loadingFooterFactory: ViewHolderFactory?): RecyclerViewBuilder<D> {
        this.loadingFooterFactory = loadingFooterFactory
        return this
    }

    /**
     * item比较器，判断两条数据是否是同一条
     */
    fun setItemsComparator(itemsComparator: DiffItemComparator<D>): RecyclerViewBuilder<D> {
        this.itemsComparator = itemsComparator
        return this
    }

    /**
     * 设置方向
     */
    fun setOrientation(orientation: Int): RecyclerViewBuilder<D> {
        this.orientation = orientation
        return this
    }

    /**
     * 提供payload
     */
    fun setPayloadProvider(payloadProvider: PayloadProvider<D>): RecyclerViewBuilder<D> {
        this.payloadProvider = payloadProvider
        return this
    }

    private class EmptyViewHolder(root: ConstraintLayout) : RecyclerView.ViewHolder(root)

    /**
     * Every method here forwards straight to the DiffListAdapter, exposing it only through
     * MutableDataList.
     */
    private class PagingListWrapper<D>(
        private val delegate: DiffListAdapter<D>
    ) : MutableDataList<D> {
        override fun isEmpty(): Boolean = delegate.isEmpty()

        override fun remove(item: D): Boolean = delegate.remove(item)

        override fun removeAt(index: Int) {
            delegate.removeAt(index)
        }

        override fun getDataList(): List<D> = delegate.getDataList()

        override fun setDataList(list: List<D>, append: Boolean, callback: Runnable?) {
            delegate.setDataList(list, append, callback)
        }

        override fun addAll(list: List<D>): Boolean = delegate.addAll(list)

        override fun set(index: Int, item: D) {
            delegate.set(index, item)
        }
    }

}
