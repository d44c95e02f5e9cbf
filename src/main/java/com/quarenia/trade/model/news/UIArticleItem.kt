/*
 * Holds an article item for a waterfall page, whose coin pairs can be refreshed with new change
 * rates in a copy.
 */
package com.quarenia.trade.model.news

import com.quarenia.trade.base.model.BaseWaterfallPageItem

data class UIArticleItem(
    override val id: String,
    val title: String,
    val createdAt: Long,
    val sourceName: String,
    val imageUrl: String,
    val onlyOriginalUrl: Boolean,
    val originalUrl: String,
    val coins: List<Pair<String, String>>
) : BaseWaterfallPageItem() {

    fun newChangeRatesInstance(changeRatesMap: Map<String, String>): UIArticleItem {
        return UIArticleItem(
            id, title, createdAt, sourceName, imageUrl, onlyOriginalUrl, originalUrl,
            coins.map {
                // Pairs whose first value is absent from the map stay as they were; the item
                // itself is never changed.
                changeRatesMap[it.first]?.let { changeRate -> it.first to changeRate } ?: it
            }
        )
    }

}
