/*
 * Holds one block reason entry as a reason string paired with a value string.
 */
package com.quarenia.trade.model.account.relations

import com.google.gson.annotations.SerializedName

data class BlockReasonItem(
    @SerializedName("reason")
    val reason: String,

    @SerializedName("value")
    val value: String
)
