/*
 * One page of interactive messages, plus whether another page follows.
 */
package com.quarenia.trade.model.account.message

import com.google.gson.annotations.SerializedName

data class InteractivePager(
    val messages: List<InteractiveItem>,
    @SerializedName("has_next")
    val hasNext: Boolean
)
