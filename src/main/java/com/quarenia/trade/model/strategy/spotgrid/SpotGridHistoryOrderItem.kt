/*
 * Gson model of one order inside a history record, mapping each snake_case JSON key to a Kotlin
 * property; prices, amounts and fees stay strings as received, while the order ID and creation
 * time are Long.
 */
package com.quarenia.trade.model.strategy.spotgrid

import com.google.gson.annotations.SerializedName

data class SpotGridHistoryOrderItem(
    @SerializedName("order_id") val orderId: Long,
    @SerializedName("create_time") val createTime: Long,
    val market: String,
    val side: String,
    val price: String,
    val amount: String,
    @SerializedName("deal_amount") val dealAmount: String,
    @SerializedName("deal_money") val dealMoney: String,
    @SerializedName("fee_asset") val feeAsset: String,
    @SerializedName("fee_amount") val feeAmount: String,
    @SerializedName("avg_price") val avgPrice: String,
)
