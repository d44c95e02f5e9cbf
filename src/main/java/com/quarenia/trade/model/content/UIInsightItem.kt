package com.quarenia.trade.model.content

import com.quarenia.trade.base.model.BaseWaterfallPageItem

data class UIInsightItem(
    override val id: String,
    val title: String,
    val publishAt: Long,
    val coverUrl: String,
    val articleType: String,
    val seoUrlKeyword: String,
    val coins: List<Pair<String, String>>
) : BaseWaterfallPageItem() {

    // Copy with each coin's value replaced by the one in rates, where rates has the coin
    fun newChangeRatesInstance(rates: Map<String, String>): UIInsightItem {
        // Every other field is passed through as is and only the coins list is rebuilt, so this
        // item itself stays unchanged.
        return UIInsightItem(
            id,
            title,
            publishAt,
            coverUrl,
            articleType,
            seoUrlKeyword,
            coins = coins.map { coin ->
                rates[coin.first]?.let { coin.first to it } ?: coin
            }
        )
    }
}
