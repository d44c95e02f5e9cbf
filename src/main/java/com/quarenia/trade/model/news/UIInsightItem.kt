/*
 * Holds an insight item for a waterfall page; newChangeRatesInstance returns a copy whose coin
 * pairs carry updated rates.
 */
package com.quarenia.trade.model.news

import com.quarenia.trade.base.model.BaseWaterfallPageItem

data class UIInsightItem(
    override val id: String,
    val title: String,
    val publishAt: Long,
    val coverUrl: String,
    val articleType: String,
    val seoUrlKeyword: String,
    val coins: List<Pair<String, String>>,
) : BaseWaterfallPageItem() {

    fun newChangeRatesInstance(changeRatesMap: Map<String, String>): UIInsightItem {
        return UIInsightItem(
            id, title, publishAt, coverUrl, articleType, seoUrlKeyword,
            coins.map {
                // Example: map {A→"3"} turns (A,"1") into (A,"3") and leaves (B,"2") unchanged.
                changeRatesMap[it.first]?.let { changeRate -> it.first to changeRate } ?: it
            }
        )
    }
}
