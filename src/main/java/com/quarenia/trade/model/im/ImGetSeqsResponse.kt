/*
 * Gson response with a conversation's highest message sequence and highest read sequence (JSON key
 * has_read_seq).
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImGetSeqsResponse (
    @SerializedName("convo_id")
    val convoId : String,

    @SerializedName("max_seq")
    val maxSeq : Long,

    @SerializedName("has_read_seq")
    val maxReadSeq : Long
)
