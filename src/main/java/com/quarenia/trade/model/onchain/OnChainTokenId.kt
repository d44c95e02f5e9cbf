/*
 * Gson model that holds one token ID, read from or written to the key token_id.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

data class OnChainTokenId(
    @SerializedName("token_id")
    val tokenId: Long,
)
