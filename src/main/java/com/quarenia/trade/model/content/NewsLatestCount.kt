package com.quarenia.trade.model.content

import com.google.gson.annotations.SerializedName

/**
 * 快讯或 Article 最新条目数
 * @param latestCount 最新条目数
 */
data class NewsLatestCount(
    @SerializedName("latest_count")
    val latestCount: Int,
)
