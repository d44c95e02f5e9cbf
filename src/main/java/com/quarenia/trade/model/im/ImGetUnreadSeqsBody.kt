/*
 * Request body carrying a list of conversation ids, serialized under convo_ids.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImGetUnreadSeqsBody(
    @SerializedName("convo_ids")
    val convoIds: List<String>
)
