/*
 * Backs a non-paged RecyclerView list with AsyncListDiffer. Each mutating method except
 * setDataList builds a new copy of items, stores it and submits it, so the differ works out moves
 * and payloads through the three injected comparators. When the differ commits a list,
 * onListChanged passes emptiness to the optional load-more and empty-state adapters and the size
 * to sizeListener. Binding reads the differ's committed list, while getDataList, isEmpty and the
 * index checks read items, which is the list most recently submitted.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * 不带分页的RecyclerView列表适配器
 *
 * 使用DiffUtil执行diff计算
 *
 */
internal class DiffListAdapter<D>(
    private val itemComparator: DiffItemComparator<D>,
    private val contentComparator: ItemComparator<D>,
    private val payloadProvider: PayloadProvider<D>,
    private val viewHolderCreator: HolderFactory<D>,
    private val loadStateListener: LoadMoreAdapter?,
    private val emptyStateListener: EmptyStateAdapter?,
    // 为外部提供一个实时监听列表item数量的方法
    private val sizeListener: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MutableDataList<D> {

    /**
     * The diff callbacks delegate identity to itemComparator, content equality to
     * contentComparator and the change payload to payloadProvider. They are only ever called with
     * non-null items.
     */
    private val differ: AsyncListDiffer<D> = AsyncListDiffer(
        this,
        object : DiffUtil.ItemCallback<D>() {
            override fun areItemsTheSame(oldItem: D & Any, newItem: D & Any): Boolean {
                return itemComparator.isSameItem(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: D & Any, newItem: D & Any): Boolean {
                return contentComparator.isSame(oldItem, newItem)
            }

            // A null payload makes RecyclerView rebind with an empty payload list, which falls
            // through to the full bind below.
            override fun getChangePayload(oldItem: D & Any, newItem: D & Any): Any? {
                return payloadProvider.payloadOf(oldItem, newItem)
            }
        },
    )

    /**
     * Updated synchronously on every submit, so it can run ahead of differ.currentList until the
     * background diff is dispatched. getItemCount and binding use differ.currentList instead.
     */
    private var items: List<D> = emptyList()

    init {
        differ.addListListener { previousList, currentList ->
            onListChanged(previousList, currentList)
        }
    }

    private fun onListChanged(previousList: MutableList<D>, currentList: MutableList<D>) {
        loadStateListener?.setEmpty(currentList.isEmpty())
        emptyStateListener?.setHasData(currentList.isNotEmpty())
        sizeListener(currentList.size)
    }


    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Stores data as given, without copying. commitCallback is attached only to the final submit,
     * so it runs after the new list commits.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setDataList(data: List<D>, force: Boolean, commitCallback: Runnable?) {
        this.items = data
        loadStateListener?.setLoadingVisible(true)
        // 强制刷新时先提交 null 清空列表，新列表不再与旧列表做 diff
        if (force) {
            // Submitting null also fires onListChanged with an empty list, so the listeners
            // briefly see size 0 before the new list commits.
            differ.submitList(null)
        }
        differ.submitList(items, commitCallback)
    }

    override fun getDataList(): List<D> {
        return items
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    private fun outOfBoundsMessage(index: Int) =
        "Index: $index, Size: ${items.size}"

    private fun areItemsSame(o1: D, o2: D): Boolean =
        itemComparator.isSameItem(o1, o2)

    private fun areItemsSameBatch(o1: D, o2: D): Boolean =
        itemComparator.isSameItem(o1, o2)

    private fun anyMatch(list: List<D>, isSame: (D, D) -> Boolean, x: D): Boolean =
        list.any { isSame(x, it) }

    override fun set(index: Int, item: D) {
        loadStateListener?.setLoadingVisible(true)
        // Rejects indices outside 0 until items.size. With three items, index 3 or -1 throws and
        // nothing is submitted.
        if (index >= items.size || index < 0)
            throw IndexOutOfBoundsException(outOfBoundsMessage(index))
        // AsyncListDiffer skips a submit whose list is the same instance as its current one, so
        // the change is made in a copy.
        val newList = items.toMutableList().apply { this[index] = item }
        items = newList
        differ.submitList(newList)
    }

    /**
     * Removes the first item that itemComparator reports as the same item.
     */
    override fun remove(item: D): Boolean =
        removeFirstMatching(item, ::areItemsSame)

    override fun removeAt(index: Int) {
        if (index >= items.size || index < 0)
            throw IndexOutOfBoundsException(outOfBoundsMessage(index))
        val newList = items.toMutableList()
        newList.removeAt(index)
        items = newList
        differ.submitList(items)
    }

    /**
     * Holders that are not BindingViewHolder are left unbound. The item comes from the committed
     * list, so the position matches what RecyclerView was notified about.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as? BindingViewHolder<D> ?: return
        val currentItem = differ.currentList[position]
        viewHolder.bind(currentItem)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind. Otherwise only the payloads are applied to the
        // existing holder.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val viewHolder = holder as? BindingViewHolder<D> ?: return
            viewHolder.onBindPayloads(payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewHolderCreator.createViewHolder(parent)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only holders implementing Recyclable get the extra cleanup.
        if (holder is Recyclable) {
            holder.recycle()
        }
    }

    override fun addAll(elements: List<D>): Boolean {
        val newList = items.toMutableList()
        // Appending an empty list makes addAll return false, so nothing is submitted and false is
        // returned.
        val changed = newList.addAll(elements)
        if (changed) {
            items = newList
            differ.submitList(newList)
        }
        return changed
    }

    /**
     * Keeps each item that isSame matches against some element of list. An empty list removes
     * every item.
     */
    fun retainAllMatching(list: List<D>, isSame: (D, D) -> Boolean): Boolean =
        retainIf { anyMatch(list, isSame, it) }

    fun retainIf(predicate: (D) -> Boolean): Boolean {
        val newList = ArrayList<D>()
        items.forEach {
            if (predicate(it)) {
                newList.add(it)
            }
        }
        // Filtering can only drop items, so a size change is enough to detect one. From [a, b, c],
        // keeping a and c gives 2 versus 3, so the new list is stored and submitted. If all items
        // pass, nothing is submitted and false is returned.
        val changed = items.size != newList.size
        if (changed) {
            items = newList
            differ.submitList(items)
        }
        return changed
    }

    /**
     * Removes only the first item that isSame matches with item, going through removeAt, which
     * stores and submits the shorter list. Returns false when nothing matches.
     */
    fun removeFirstMatching(item: D, isSame: (D, D) -> Boolean): Boolean {
        val newList = items.toMutableList()
        run loop@{
            newList.forEachIndexed { idx, x ->
                if (isSame(item, x)) {
                    removeAt(idx)
                    differ.submitList(items)
                    return true
                }
            }
            return false
        }
    }
}
