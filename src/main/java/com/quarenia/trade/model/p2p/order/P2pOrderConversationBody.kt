/*
 * Request body listing conversation ids under convo_ids; pagination defaults to null, which Gson's
 * default settings leave out.
 */
package com.quarenia.trade.model.p2p.order

import com.google.gson.annotations.SerializedName

data class P2pOrderConversationBody(
    @SerializedName("convo_ids")
    val convoIds: List<String>,
    val pagination: Pagination? = null,
) {
    data class Pagination(
        val page: Int,
        val limit: Int,
    )
}
