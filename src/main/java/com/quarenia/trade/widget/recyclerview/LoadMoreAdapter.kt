/*
 * Feeds SimpleLoadMoreRecyclerView with a list of data rows followed by one footer row, whose text
 * shows while loadState is STATE_LOADING. addItems, updateItem, removeItem and replaceItems each
 * send their own adapter notifications. When a different row becomes the last data row, the
 * "pay_load_last_item" payload lets that row refresh only its footer state through
 * onFooterStateChanged. loadState is delegated to LoadStateProperty, which refreshes the last data
 * row and the footer every time the property is assigned.
 */
package com.quarenia.trade.widget.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.LayoutLoadMoreFooterBinding

/**
 * View types: every position before the footer is a data row.
 */
private const val ITEM_TYPE_DATA = 1
private const val ITEM_TYPE_LOAD_MORE = 2

/**
 * Load states shared with LoadStateProperty and the recycler view.
 */
internal const val STATE_LOADING = 1
internal const val STATE_IDLE = 2

// SimpleLoadMoreRecyclerView 的私有实现
internal class LoadMoreAdapter<D>(
    private val context: Context,
    private val viewHolderFactory: SimpleLoadMoreRecyclerView.ViewHolderFactory<D>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Data rows only; the footer is never stored here and always sits at position items.size.
     */
    private val items = mutableListOf<D>()

    /**
     * Created by setDiffCallback. While it is null, replaceItems always does a full refresh.
     */
    private var differ: AsyncListDiffer<D>? = null
    var loadState: Int by LoadStateProperty(STATE_IDLE, this)

    // 最后一项为 footer
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int {
        // The footer is the final position; with 3 items, position 3 is the footer.
        return if (position + 1 == itemCount) {
            ITEM_TYPE_LOAD_MORE
        } else {
            ITEM_TYPE_DATA
        }
    }

    fun addItems(newItem: List<D>) {
        val oldRealItemCount = items.size
        items.addAll(newItem)

        // The old last row is no longer last, so it refreshes its footer state. With 3 items and 2
        // added, row 2 refreshes, rows 3 and 4 are inserted, and the footer moves to position 5.
        if (oldRealItemCount != 0) {
            notifyItemChanged(oldRealItemCount - 1, "pay_load_last_item")
        }

        notifyItemRangeInserted(oldRealItemCount, newItem.size)
    }

    /**
     * Returns the backing list itself; changing it directly skips every notification.
     */
    fun getItems(): MutableList<D> {
        return items
    }

    fun updateItem(newItem: D, matcher: (D, D) -> Boolean) {
        if (items.isEmpty()) {
            return
        }

        // Only the first item the matcher accepts is replaced. With no match the list is left
        // unchanged.
        val index = items.indexOfFirst { matcher(it, newItem) }

        if (index == -1) {
            return
        }

        items[index] = newItem
        notifyItemChanged(index)
    }

    fun removeItem(item: D, matcher: (D, D) -> Boolean) {
        if (items.isEmpty()) {
            return
        }

        val index = items.indexOfFirst { matcher(it, item) }

        if (index == -1) {
            return
        }

        items.removeAt(index)
        notifyItemRemoved(index)
        // If the removed item was the last one and other items remain, the new last row refreshes
        // its footer state. Removing index 3 of 4, for example, refreshes row 2.
        if (index > 0 && index == items.size) {
            notifyItemChanged(index - 1, "pay_load_last_item")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newItem: List<D>, useDiff: Boolean = differ == null) {
        val d = differ
        // On the diff path the differ sends the change notifications, and items is swapped only in
        // the commit callback. Until then, getItems returns the old data.
        if (d != null && useDiff) {
            d.submitList(newItem) {
                items.clear()
                items.addAll(newItem)
            }
            return
        }

        items.clear()
        items.addAll(newItem)
        notifyDataSetChanged()
    }

    fun setDiffCallback(diffCallback: DiffUtil.ItemCallback<D>) {
        differ = AsyncListDiffer(this, diffCallback)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Only the first payload is read. A data row with any other payload is not rebound, and
        // the footer always gets a full bind.
        if (payloads.isNotEmpty() && holder !is LoadMoreAdapter.FooterViewHolder) {
            val payload = payloads[0]
            // itemCount - 2 is the last data row. With 3 items and the footer, itemCount is 4, so
            // row 2 is last.
            if (payload == "pay_load_last_item") {
                @Suppress("UNCHECKED_CAST")
                (holder as SimpleLoadMoreRecyclerView.ItemViewHolder<D>)
                    .onFooterStateChanged(
                        position == itemCount - 2,
                        loadState == STATE_LOADING,
                    )
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadMoreAdapter.FooterViewHolder) {
            holder.bindLoadState(loadState)
            return
        }

        @Suppress("UNCHECKED_CAST")
        (holder as SimpleLoadMoreRecyclerView.ItemViewHolder<D>)
            .bindItem(items[position])

        // A full bind also sets the footer state, so rows rebound after scrolling stay correct.
        holder.onFooterStateChanged(
            position == itemCount - 2,
            loadState == STATE_LOADING,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The footer is inflated here; every other row comes from the caller's factory.
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            val view = LayoutLoadMoreFooterBinding.inflate(LayoutInflater.from(context), parent, false)
            return FooterViewHolder(view)
        }

        return viewHolderFactory.createViewHolder(parent)
    }

    class FooterViewHolder(private val binding: LayoutLoadMoreFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Only the text changes; the footer row stays in the list even when idle.
         */
        fun bindLoadState(state: Int) {
            binding.loadingText.visibility = if (state == STATE_LOADING) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    companion object {
    }
}
