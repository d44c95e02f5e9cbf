/*
 * One market offered for auto-invest, with its max_usd limit kept as a string.
 */
package com.quarenia.trade.model.strategy.autoinvest

import com.google.gson.annotations.SerializedName

data class AutoInvestMarket(
    val market: String,
    @SerializedName("max_usd")
    val maxUsd: String
)
