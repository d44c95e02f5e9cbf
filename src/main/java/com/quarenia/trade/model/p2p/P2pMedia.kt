/*
 * Gson model for one uploaded media item: the original file's key and URL, its pixel size, and a
 * key and URL for each of three thumbnail sizes.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pMedia(
    val key: String,
    val url: String,
    val width: Int = 0,
    val height: Int = 0,
    @SerializedName("large_thumbnail_key")
    val largeThumbnailKey: String,
    @SerializedName("large_thumbnail_url")
    val largeThumbnailUrl: String,
    @SerializedName("medium_thumbnail_key")
    val mediumThumbnailKey: String,
    @SerializedName("medium_thumbnail_url")
    val mediumThumbnailUrl: String,
    @SerializedName("small_thumbnail_key")
    val smallThumbnailKey: String,
    @SerializedName("small_thumbnail_url")
    val smallThumbnailUrl: String
)
