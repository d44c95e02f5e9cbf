package com.quarenia.trade.model.p2p.order

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 审核项文件引用。
 */
@Parcelize
data class VerificationFileRef(
    @SerializedName("file_key")
    val fileKey: String,
    val name: String,
    @SerializedName("file_url")
    val fileUrl: String? = null,
    @SerializedName("small_thumbnail_url")
    val smallThumbnailUrl: String? = null,
    @SerializedName("medium_thumbnail_url")
    val mediumThumbnailUrl: String? = null,
    @SerializedName("large_thumbnail_url")
    val largeThumbnailUrl: String? = null,
) : Parcelable
