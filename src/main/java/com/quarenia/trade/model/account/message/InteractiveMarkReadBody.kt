/*
 * Request body listing message IDs to mark read, sent as messages_ids.
 */
package com.quarenia.trade.model.account.message

import com.google.gson.annotations.SerializedName

data class InteractiveMarkReadBody(
    @SerializedName("messages_ids")
    val messageIds: List<Long>
)
