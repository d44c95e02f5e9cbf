/*
 * Keeps the UI state of a searchable, paged topic list in Compose state objects. These are the
 * current products, the search text, the page number and the loading and empty-placeholder flags.
 * Composables that read them through the getters recompose when a setter assigns a different
 * value.
 */
package com.quarenia.trade.modules.invest.flexible.topic

class TopicListState {

    private val loading = androidx.compose.runtime.mutableStateOf(false)
    private val keyword = androidx.compose.runtime.mutableStateOf("")
    private val showEmpty = androidx.compose.runtime.mutableStateOf(false)
    /**
     * Int-specialised state holder, read and written through intValue, so the page number is not
     * boxed. Paging starts at 0.
     */
    private val pageIndex = androidx.compose.runtime.mutableIntStateOf(0)
    private val topics = androidx.compose.runtime.mutableStateOf<List<InvestProduct>>(emptyList())

    fun getShowEmpty() = showEmpty.value

    fun getTopics() = topics.value

    fun getKeyword() = keyword.value

    fun getPageIndex() = pageIndex.intValue

    fun getLoading() = loading.value

    fun setShowEmpty(value: Boolean) {
        showEmpty.value = value
    }

    /**
     * Replaces the whole list. mutableStateOf compares with structural equality by default, so
     * assigning an equal list does not notify readers.
     */
    fun setTopics(value: List<InvestProduct>) {
        topics.value = value
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun setKeyword(value: String) {
        keyword.value = value
    }

    fun setPageIndex(value: Int) {
        pageIndex.intValue = value
    }

    companion object {
    }
}
