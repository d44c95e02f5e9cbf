/*
 * Holds one content search result's title, publish time and link, copied field for field from a
 * SearchContentResult.Item by fromItem. The private id still counts in data-class equality.
 */
package com.quarenia.trade.modules.search

import com.quarenia.trade.model.search.SearchContentResult

data class SearchContentItem(
    private val id: String,
    val title: String,
    val publishedAt: Long,
    val link: String
) {
    companion object {
        fun fromItem(item: SearchContentResult.Item): SearchContentItem {
            return SearchContentItem(item.id, item.title, item.publishedAt, item.link)
        }
    }
}
