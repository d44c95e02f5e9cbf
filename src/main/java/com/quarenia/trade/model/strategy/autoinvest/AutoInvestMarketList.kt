/*
 * Response wrapper pairing the available markets with one min_order_amount that applies to the
 * whole list.
 */
package com.quarenia.trade.model.strategy.autoinvest

import com.google.gson.annotations.SerializedName

data class AutoInvestMarketList(
    val markets: List<AutoInvestMarket>,
    @SerializedName("min_order_amount") val minOrderAmount: String
)
