package com.quarenia.trade.widget.recyclerview.simple

interface ListOperations<D> {
    /**
     * The current contents of the list.
     */
    val items: List<D>

    fun replaceAll(newList: List<D>)
    /**
     * Receives the requested page and page size as well as the items that came back.
     */
    fun addPage(receivedItems: List<D>, requestedPage: Int, requestedPageSize: Int, hasNext: Boolean)
    fun setLoading(loading: Boolean)
    fun remove(item: D)

    /** Loads the list again from its first page. */
    fun refresh()
}
