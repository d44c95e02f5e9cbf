/*
 * Holds one row of a direct fiat order list, read by Gson from snake_case JSON keys, with fewer
 * and mostly non-null fields compared with the detail model. The get* methods return the fields
 * unchanged under other names.
 */
package com.quarenia.trade.model.quickbuy.order

import com.google.gson.annotations.SerializedName

data class DirectFiatOrderItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("payment_id")
    val paymentId: String? = null,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("asset")
    val asset: String,
    @SerializedName("coin_amount")
    val coinAmount: String,
    @SerializedName("fiat_currency")
    val fiatCurrency: String,
    @SerializedName("fiat_total_amount")
    val fiatTotalAmount: String,
    @SerializedName("third_party")
    val thirdParty: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("order_type")
    val orderType: String,
    @SerializedName("price")
    val price: String
) {
    /**
     * Same rule as in the detail model: the received orderType is upper-cased and compared with
     * OrderType.BUY.value.
     */
    fun isBuyOrder() = orderType.uppercase() == OrderType.BUY.value

    fun getOrderId() = id

    fun getCreateTime() = createdAt

    fun getAmountAsset() = asset

    /**
     * Returns the coin amount as the raw string, without parsing or formatting.
     */
    fun getDealAmount() = coinAmount

    fun getMoneyAsset() = fiatCurrency

    /**
     * Returns the fiat total as the raw string, which pairs with getMoneyAsset for its currency.
     */
    fun getDealMoney() = fiatTotalAmount
}
