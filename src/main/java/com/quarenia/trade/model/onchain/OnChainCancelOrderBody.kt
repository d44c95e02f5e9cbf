/*
 * Request body carrying an optional token_id, serialized by Gson.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

data class OnChainCancelOrderBody(
    @SerializedName("token_id")
    val tokenId: Long?
)
