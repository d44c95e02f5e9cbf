/*
 * A generic Gson page of items, with has_next and last_id mapped from snake_case keys.
 */
package com.quarenia.trade.model.content

import com.google.gson.annotations.SerializedName

data class NewsPager<D>(
    val items: List<D>,
    val total: Int,
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("last_id")
    val lastId: String,
)
