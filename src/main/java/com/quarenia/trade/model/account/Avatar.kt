/*
 * Pairs an avatar's file key with its URL, parsed by Gson and made Parcelable by @Parcelize.
 */
package com.quarenia.trade.model.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Avatar(
    @SerializedName("file_key")
    val fileKey: String,
    @SerializedName("file_url")
    val fileUrl: String
) : Parcelable
