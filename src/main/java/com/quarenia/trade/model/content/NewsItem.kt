/*
 * A Gson-mapped news entry shown in a waterfall page list. mockNewQuick returns a new page with
 * five clones of the first item added at the front. Each clone copies every field of that item
 * except id, which is rebuilt from the id's first six and last six characters.
 */
package com.quarenia.trade.model.content

import com.quarenia.trade.base.model.BaseWaterfallPageItem
import com.quarenia.uicommon.extension.addIntHex
import com.google.gson.annotations.SerializedName

data class NewsItem(
    override val id: String,
    val title: String,
    @SerializedName("created_at")
    val createdAt: Long,
    val `abstract`: String,
    @SerializedName("source_name")
    val sourceName: String,
    val coins: List<NewsItemCoin>,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("original_url")
    val originalUrl: String,
    @SerializedName("only_original_url")
    val onlyOriginalUrl: Boolean,
) : BaseWaterfallPageItem() {

    companion object {
        fun mockNewQuick(pager: NewsPager<NewsItem>): NewsPager<NewsItem> {
            // An empty page is returned as is. Otherwise the items are copied into a new list, so
            // the input pager's list is not changed by the inserts below.
            if (pager.items.isEmpty()) {
                return pager
            }
            val list = ArrayList<NewsItem>().apply { addAll(pager.items) }
            val item = pager.items.first()
            val idPrefix = item.id.take(6)
            val idAddition = item.id.takeLast(6)
            // The offsets given to addIntHex are 10, 20, 30, 40 and 50. Each clone is inserted at
            // index 0, so the clone built last, with offset 50, ends up first.
            for (index in 0 until 5) {
                list.add(
                    0,
                    NewsItem(
                        id = idPrefix.plus(idAddition.addIntHex((index + 1) * 10)),
                        title = item.title,
                        createdAt = item.createdAt,
                        `abstract` = item.`abstract`,
                        sourceName = item.sourceName,
                        coins = item.coins,
                        imageUrl = item.imageUrl,
                        originalUrl = item.originalUrl,
                        onlyOriginalUrl = item.onlyOriginalUrl,
                    )
                )
            }
            // The list is cut to its first 30 items, but total always grows by 5. For example, 28
            // items become 33 and are cut back to 30. hasNext and lastId are copied unchanged.
            return NewsPager(
                if (list.size > 30) {
                    list.take(30)
                } else {
                    list
                },
                pager.total + 5,
                pager.hasNext,
                pager.lastId
            )
        }

        const val SEARCH_TYPE_ALL = "ALL"
        const val SEARCH_TYPE_TITLE = "TITLE"
        const val SEARCH_TYPE_CONTENT = "CONTENT"
    }
}
