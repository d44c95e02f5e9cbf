/*
 * Has the same page fields as NewsPager plus a participles string list, with has_next and last_id
 * mapped from snake_case JSON.
 */
package com.quarenia.trade.model.news

import com.google.gson.annotations.SerializedName

data class NewsSearchPager<D>(

    val items: List<D>,
    val total: Int,
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("last_id")
    val lastId: String,
    val participles: List<String>
)
