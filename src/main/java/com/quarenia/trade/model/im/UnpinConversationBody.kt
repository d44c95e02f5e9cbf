/*
 * Request body that carries the conversation id to unpin, serialized as convo_id.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class UnpinConversationBody(@SerializedName("convo_id") val convoId: String)
