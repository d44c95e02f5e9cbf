/*
 * One named and coded group of search content hits with paging data. hasNext, totalCount and
 * lastId are read from snake_case keys. Each Item carries an id, title, abstract, link and a Long
 * publish time.
 */
package com.quarenia.trade.model.search

import com.google.gson.annotations.SerializedName

data class SearchContentResult(
    val name: String,
    val code: String,
    val items: List<Item>,
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("last_id")
    val lastId: String,
) {
    /**
     * Known values that a group's code can be compared with.
     */
    companion object {
        const val CODE_HELP_CENTER = "help_center"
        const val CODE_SUPPORT = "support"
        const val CODE_ACADEMY = "academy"
    }

    data class Item(
        val id: String,
        val abstract: String,
        val title: String,
        val link: String,
        @SerializedName("published_at")
        val publishedAt: Long,
    )
}
