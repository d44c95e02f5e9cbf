/*
 * Parcelable record of one cited source, giving its title, channel, publish time as a Long read
 * from published_at, and its URL.
 */
package com.quarenia.trade.model.aianalysis

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AiReferenceDetail(
    val title: String,
    val channel: String,
    @SerializedName("published_at")
    val publishedAt: Long,
    val url: String
): Parcelable
