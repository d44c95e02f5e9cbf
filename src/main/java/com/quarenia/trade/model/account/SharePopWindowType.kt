/*
 * Pairs two non-null strings, name and value, under JSON keys of the same names.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class SharePopWindowType(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
