/*
 * Holds one coin feed entry that Gson fills from JSON, with @SerializedName mapping snake_case
 * keys to camelCase properties, plus nested types for the Twitter author and the tagged coins.
 */
package com.quarenia.trade.model.content

import com.quarenia.trade.base.model.BaseWaterfallPageItem
import com.google.gson.annotations.SerializedName

data class CoinFeed(
    override val id: String,
    val title: String,
    @SerializedName("created_at")
    val createdAt: Long,
    val abstract: String,
    @SerializedName("source_type")
    val sourceType: String,
    @SerializedName("source_name")
    val sourceName: String,
    @SerializedName("twitter_info")
    val twitterInfo: TwitterInfo?,
    val coins: List<CoinFeedCoin>,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("original_url")
    val originalUrl: String,
    @SerializedName("only_original_url")
    val onlyOriginalUrl: Boolean,
    @SerializedName("seo_url")
    val seoUrl: String
) : BaseWaterfallPageItem() {
    /**
     * Nullable at the use site, so a feed entry may have no Twitter author at all.
     */
    data class TwitterInfo(
        val username: String,
        val name: String,
        @SerializedName("profile_image_url")
        val profileImageUrl: String,
    )

    /**
     * Wraps a single string, so coins expects a JSON array of objects each holding a coin key, not
     * an array of plain strings.
     */
    data class CoinFeedCoin(
        val coin: String
    )
}
