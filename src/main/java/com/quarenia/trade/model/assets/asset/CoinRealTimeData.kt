/*
 * Gson maps price_usd and change_rate onto a coin's USD price and change rate, both kept as
 * strings.
 */
package com.quarenia.trade.model.assets.asset

import com.google.gson.annotations.SerializedName

data class CoinRealTimeData(
    @SerializedName("price_usd")
    val priceUsd: String,
    @SerializedName("change_rate")
    val changeRate: String
)
