/*
 * Gson body that sends a single token ID under the key token_id.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

data class OnChainTokenFavoriteBody(
    @SerializedName("token_id")
    val tokenId: Long,
)
