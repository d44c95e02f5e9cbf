/*
 * Builds a search-result row from a NewsItem, keeping only the search terms that occur in its
 * title.
 */
package com.quarenia.trade.model.news

data class UINewsSearchItem(
    val id: String,
    val title: String,
    val createdAt: Long,
    val sourceName: String,
    val participles: List<String>,
    val onlyOriginalUrl: Boolean,
    val originalUrl: String,
) {
    companion object {
        fun fromNewsItem(newsItem: NewsItem, participles: List<String>): UINewsSearchItem {
            return UINewsSearchItem(
                newsItem.id,
                newsItem.title,
                newsItem.createdAt,
                newsItem.sourceName,
                participles.filter { newsItem.title.contains(it) },
                newsItem.onlyOriginalUrl,
                newsItem.originalUrl
            )
        }
    }
}
