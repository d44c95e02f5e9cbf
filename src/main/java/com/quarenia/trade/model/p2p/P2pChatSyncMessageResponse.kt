/*
 * Gson-mapped reply holding a convo_id, an is_end flag and a batch of chat messages read from
 * "msgs".
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pChatSyncMessageResponse(
    @SerializedName("convo_id") val convoId: String,
    @SerializedName("is_end") val isEnd: Boolean,
    @SerializedName("msgs") val messageList: List<P2pChatMessage>,
)
