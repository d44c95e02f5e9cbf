/*
 * Gson-mapped reply giving a conversation's highest message sequence and its highest read
 * sequence.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pChatGetSeqsResponse(
    @SerializedName("convo_id")
    val convoId: String,
    @SerializedName("max_seq")
    val maxSeq: Long,
    @SerializedName("has_read_seq")
    val maxReadSeq: Long,
)
