/*
 * Holds one insight article that Gson fills from JSON, renaming snake_case keys; unlike CoinFeed,
 * coins here is read as a plain string array.
 */
package com.quarenia.trade.model.content

import com.quarenia.trade.base.model.BaseWaterfallPageItem
import com.google.gson.annotations.SerializedName

data class Insight(
    override val id: String,
    val title: String,
    @SerializedName("publish_at")
    val publishAt: Long,
    val abstract: String,
    val coins: List<String>,
    @SerializedName("app_cover_url")
    val coverUrl: String,
    @SerializedName("article_type")
    val articleType: String,
    @SerializedName("report_type")
    val reportType: String,
    @SerializedName("seo_url_keyword")
    val seoUrlKeyword: String
) : BaseWaterfallPageItem()
