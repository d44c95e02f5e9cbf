/*
 * Gson-mapped arbitrage order pairing optional buy and sell sides; only id is non-null.
 */
package com.quarenia.trade.model.perpetualstrategy

import com.google.gson.annotations.SerializedName

data class ArbitrageOrderItem(
    @SerializedName("profit_amount")
    val profitAmount: String? = null,
    val buy: ArbitrageOrderSide? = null,
    val sell: ArbitrageOrderSide? = null,
    val id: Long,
)
