/*
 * Generic page of items with a total, plus has_next and last_id mapped from snake_case JSON keys.
 */
package com.quarenia.trade.model.news

import com.google.gson.annotations.SerializedName

data class NewsPager<D>(
    val items: List<D>,
    val total: Int,
    @SerializedName("has_next")
    val hasNext: Boolean,

    @SerializedName("last_id")
    val lastId: String

)
