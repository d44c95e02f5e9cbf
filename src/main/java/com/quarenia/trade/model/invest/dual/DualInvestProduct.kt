/*
 * Holds one product's terms as parsed by Gson; unlike an order, its expiryDate is non-null and it
 * has no settlement or status fields.
 */
package com.quarenia.trade.model.invest.dual

import com.google.gson.annotations.SerializedName

data class DualInvestProduct(
    @SerializedName("product_id")
    val productId: Long,
    val base: String,
    val quote: String,
    @SerializedName("di_type")
    val diType: String,
    @SerializedName("link_price")
    val linkPrice: String,
    @SerializedName("expiry_date")
    val expiryDate: Long,
    @SerializedName("annualized_yield")
    val annualizedYield: String,
    @SerializedName("yield_rate")
    val yieldRate: String
)
