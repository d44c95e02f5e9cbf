/*
 * Gson-mapped news entry for a waterfall page, with a companion holding search-scope constants and
 * mockNewQuick, which builds a new NewsPager by cloning the page's last item five times at the
 * front.
 */
package com.quarenia.trade.model.news

import com.quarenia.trade.base.model.BaseWaterfallPageItem
import com.google.gson.annotations.SerializedName
import com.quarenia.trade.utils.DecimalUtils

data class NewsItem(

    override val id: String,
    val title: String,
    @SerializedName("created_at")
    val createdAt: Long,

    val abstract: String,
    @SerializedName("source_name")
    val sourceName: String,
    val coins: List<NewsItemCoin>,
    @SerializedName("image_url")
    val imageUrl: String,

    @SerializedName("original_url")
    val originalUrl: String,
    @SerializedName("only_original_url")
    val onlyOriginalUrl: Boolean

) : BaseWaterfallPageItem() {

    companion object {
        const val SEARCH_TYPE_ALL: String = "ALL"
        const val SEARCH_TYPE_TITLE: String = "TITLE"
        const val SEARCH_TYPE_CONTENT: String = "CONTENT"

        /**
         * An empty page is returned as is, since there is no last item to clone.
         */
        fun mockNewQuick(origin: NewsPager<NewsItem>): NewsPager<NewsItem> {
            if (origin.items.isEmpty()) {
                return origin
            }
            val result = ArrayList<NewsItem>()
            result.addAll(origin.items)
            val last = origin.items.last()
            // For ids shorter than twelve characters the two parts overlap, and for ids of six or
            // fewer characters both parts are the whole id.
            val leftIdPart = last.id.take(6)
            val rightIdPart = last.id.takeLast(6)
            // prepend five copies of the last item with ids offset by 10, 20, ... 50
            repeat(5) {
                // Each insert goes to index 0, so the finished list begins with offsets 50, 40,
                // 30, 20 and 10, followed by the original items.
                result.add(
                    0,
                    NewsItem(
                        id = leftIdPart + DecimalUtils.add(rightIdPart, ((it + 1) * 10).toString()),
                        title = last.title,
                        createdAt = last.createdAt,
                        abstract = last.abstract,
                        sourceName = last.sourceName,
                        coins = last.coins,
                        imageUrl = last.imageUrl,
                        originalUrl = last.originalUrl,
                        onlyOriginalUrl = last.onlyOriginalUrl
                    )
                )
            }
            // Only the first 30 entries are kept, so 28 originals plus 5 clones gives 33 and drops
            // the last 3 originals. Total still grows by 5, and hasNext and lastId are copied
            // unchanged.
            return NewsPager(
                items = if (result.size > 30) result.take(30) else result,
                total = origin.total + 5,
                hasNext = origin.hasNext,
                lastId = origin.lastId
            )
        }
    }
}
