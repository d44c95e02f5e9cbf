/*
 * Holds the integer Gson reads from the latest_count JSON key.
 */
package com.quarenia.trade.model.news

import com.google.gson.annotations.SerializedName

data class NewsLatestCount(
    @SerializedName("latest_count")
    val latestCount: Int
)
