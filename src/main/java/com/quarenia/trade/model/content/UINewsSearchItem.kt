/*
 * Builds a search-result view of a NewsItem by copying its fields and keeping the search terms
 * that appear in its title.
 */
package com.quarenia.trade.model.content

data class UINewsSearchItem(
    val id: String,
    val title: String,
    val createdAt: Long,
    val sourceName: String,
    val participles: List<String>,
    val onlyOriginalUrl: Boolean,
    val originalUrl: String
) {
    companion object {
        // Keeps only the participles that occur in the news title
        fun fromNewsItem(newsItem: NewsItem, participles: List<String>): UINewsSearchItem {
            // The filter is a case-sensitive substring test that keeps order and duplicates, so
            // for the title "Coin rises" the terms ["Coin","coin"] leave ["Coin"].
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
