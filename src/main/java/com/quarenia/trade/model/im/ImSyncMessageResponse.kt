/*
 * One conversation's batch of synced messages, with the server's is_end flag read into isEnd.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImSyncMessageResponse(
    @SerializedName("convo_id")
    val convoId: String,
    @SerializedName("is_end")
    val isEnd: Boolean,
    @SerializedName("msgs")
    val messageList: List<ImMessage>
)
