/*
 * Request body for a message sync: an order value plus one sequence range per conversation.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImSyncMessageParams(
    val order: String,
    @SerializedName("seq_ranges")
    val seqRanges: List<ImSeqRange>
)
