package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

/** One role's message payload: {message, content_level}. */
data class KaImMessageRoleContent(
    val message: String,
    @SerializedName("content_level") val contentLevel: String,
)
