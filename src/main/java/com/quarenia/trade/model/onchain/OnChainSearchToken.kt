/*
 * Describes one token search result, with Gson mapping token_id and change_24h.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

data class OnChainSearchToken(
    val chain: String,
    val contract: String,
    val symbol: String,
    val name: String,
    val decimals: Int,
    val logo: String?,
    @SerializedName("token_id")
    val tokenId: Long?,
    val price: String?,
    @SerializedName("change_24h")
    val change24h: String?,
)
