/*
 * Has the same paging fields as NewsPager, plus participles, the segmented search terms that come
 * back with search results.
 */
package com.quarenia.trade.model.content

import com.google.gson.annotations.SerializedName

data class NewsSearchPager<D>(
    val items: List<D>,
    val total: Int,
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("last_id")
    val lastId: String,
    /**
     * 搜索词分词
     * */
    val participles: List<String>,
)
