/*
 * Gson-serialized parameters holding an order string and a list of sequence ranges under
 * "seq_ranges".
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pChatSyncMessageParams(
    val order: String,
    @SerializedName("seq_ranges") val seqRanges: List<P2pChatSeqRange>
)
