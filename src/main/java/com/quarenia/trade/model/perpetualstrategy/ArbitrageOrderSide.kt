/*
 * Gson-mapped details of one side of an arbitrage order, used as ArbitrageOrderItem's buy and
 * sell; every field is nullable and prices and amounts stay strings.
 */
package com.quarenia.trade.model.perpetualstrategy

import com.google.gson.annotations.SerializedName

data class ArbitrageOrderSide(
    val time: Long? = null,
    val price: String? = null,
    val amount: String? = null,
    @SerializedName("deal_amount")
    val dealAmount: String? = null,
    @SerializedName("deal_stock")
    val dealStock: String? = null,
    @SerializedName("avg_price")
    val avgPrice: String? = null,
    @SerializedName("fee_amount")
    val feeAmount: String? = null,
    @SerializedName("fee_asset")
    val feeAsset: String? = null,
)
