/*
 * Gson model of one token's quote, with numbers kept as strings; the price and the 24-hour figures
 * are nullable.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

/**
 * Every property is var, so a parsed quote can be changed in place, and its equals and hashCode
 * results change with it.
 */
data class OnChainTokenQuoteData(
    @SerializedName("token_id")
    var tokenId: Long,
    @SerializedName("symbol")
    var symbol: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("price")
    var price: String?,
    @SerializedName("amount_24h")
    var amount24H: String?,
    @SerializedName("change_24h")
    var change24H: String?,
    @SerializedName("highest_24h")
    var highest24H: String?,
    @SerializedName("lowest_24h")
    var lowest24H: String?,
)
