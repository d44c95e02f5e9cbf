/*
 * Holds one coin string for an entry in NewsItem.coins.
 */
package com.quarenia.trade.model.content

data class NewsItemCoin(
    val coin: String
)
