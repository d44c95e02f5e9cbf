/*
 * Models one insight item for Gson, mapping snake_case JSON keys through SerializedName, and
 * extends BaseWaterfallPageItem by overriding its id; publishAt is a Long, coins a string list.
 */
package com.quarenia.trade.model.news

import com.quarenia.trade.base.model.BaseWaterfallPageItem
import com.google.gson.annotations.SerializedName

data class Insight constructor(
    override val id: String,
    val title: String,
    @SerializedName("publish_at")
    val publishAt: Long,
    val abstract: String,
    val coins: List<String>,
    @SerializedName("cover_url")
    val coverUrl: String,
    @SerializedName("article_type")
    val articleType: String,
    @SerializedName("report_type")
    val reportType: String,
    @SerializedName("seo_url_keyword")
    val seoUrlKeyword: String
) : BaseWaterfallPageItem()
