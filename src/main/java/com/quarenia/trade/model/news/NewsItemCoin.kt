/*
 * Wraps a single coin string, used as elements of NewsItem.coins.
 */
package com.quarenia.trade.model.news

data class NewsItemCoin(
    val coin: String
)
