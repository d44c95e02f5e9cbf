/*
 * Gson request body that adds a description plus uploaded image and video keys to a complaint.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pComplaintSupplementBody(
    val desc: String,
    @SerializedName("image_keys")
    val imageKeys: List<String>,
    @SerializedName("video_keys")
    val videoKeys: List<String>
)
