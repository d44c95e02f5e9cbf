/*
 * Request body for creating a complaint, with image and video keys serialized as image_keys and
 * video_keys.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pComplaintCreateBody(
    val reason: String,
    val desc: String,
    @SerializedName("image_keys") val imageKeys: List<String>,
    @SerializedName("video_keys") val videoKeys: List<String>
)
