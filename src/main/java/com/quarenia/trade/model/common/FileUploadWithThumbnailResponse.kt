/*
 * Gson model of an upload result that carries the file's own URL and key, plus a key and URL for
 * each of three thumbnail sizes.
 */
package com.quarenia.trade.model.common

import com.google.gson.annotations.SerializedName

/**
 * All eight fields are non-null Strings mapped from snake_case JSON keys.
 */
data class FileUploadWithThumbnailResponse(
    @SerializedName("file_url")
    val fileUrl: String,
    @SerializedName("file_key")
    val fileKey: String,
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
    val smallThumbnailUrl: String,
)
