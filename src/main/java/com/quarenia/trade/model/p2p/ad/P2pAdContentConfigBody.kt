/*
 * Ad content settings, with Gson mapping two fields to snake_case keys; all three are non-null.
 */
package com.quarenia.trade.model.p2p.ad

import com.google.gson.annotations.SerializedName

data class P2pAdContentConfigBody(
    @SerializedName("transaction_notes") val transactionNotes: String,
    @SerializedName("say_hi_msg") val sayHiMsg: String,
    val status: String
)
