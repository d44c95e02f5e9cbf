/*
 * Gson payload naming a conversation and the highest sequence read in it.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pChatMarkMessageParams(
    @SerializedName("convo_id")
    val convoId: String,
    @SerializedName("has_read_seq")
    val maxReadSeq: Long,
)
