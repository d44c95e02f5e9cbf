package com.quarenia.trade.widget.recyclerview.simple

/**
 * List operations in the static form some screens call: refresh reloads a list from its first
 * page; the replace forms overwrite the rows in [fromPosition, toPosition) with the new items.
 */
object RecyclerViewUtils {
    @JvmStatic
    fun refresh(list: ListOperations<*>?) {
        list?.refresh()
    }

    @JvmStatic
    fun <D> replaceItems(list: ListOperations<D>, items: List<D>, fromPosition: Int, toPosition: Int) =
        list.addPage(items, fromPosition, toPosition, true)

    @JvmStatic
    fun <D> replaceRange(list: ListOperations<D>, items: List<D>, fromPosition: Int, toPosition: Int) =
        list.addPage(items, fromPosition, toPosition, true)

    @JvmStatic
    fun <D> replaceAll(list: ListOperations<D>, items: List<D>, fromPosition: Int, toPosition: Int) =
        list.addPage(items, fromPosition, toPosition, true)
}

/** Loads the list's first page. */
fun <D> ListOperations<D>.load() = refresh()

/** Starts the list: loads its first page. */
fun <D> ListOperations<D>.setupAdapter() = refresh()

/** Overwrites the rows in [fromPosition, toPosition) with the items. */
fun <D> ListOperations<D>.replaceItems(items: List<D>, fromPosition: Int, toPosition: Int) =
    addPage(items, fromPosition, toPosition, true)

/** setDataList under the name some screens call; force clears the shown list first. */
fun <D> MutableDataList<D>.submitList(list: List<D>, force: Boolean = false) = setDataList(list, force)
