/*
 * Represents one article as a BaseWaterfallPageItem with a list of coin pairs keyed by their first
 * element, whose second elements can be swapped for fresh rates in a new copy.
 */
package com.quarenia.trade.model.content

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

    // Copy with each coin's value replaced by the one in rates, where rates has the coin
    fun newChangeRatesInstance(rates: Map<String, String>): UIArticleItem {
        // Only coins is rebuilt, and order is kept. A coin missing from rates keeps its old pair,
        // so rates {A: 2} turns [(A,1),(B,3)] into [(A,2),(B,3)].
        return UIArticleItem(
            id,
            title,
            createdAt,
            sourceName,
            imageUrl,
            onlyOriginalUrl,
            originalUrl,
            coins = coins.map { coin ->
                rates[coin.first]?.let { coin.first to it } ?: coin
            }
        )
    }

}
