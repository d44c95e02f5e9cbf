package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

/**
 * A selectable tag entry as a key/value pair.
 */
data class KaTagOption(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String,
)
