/*
 * Holds one dual-investment product for Gson, mapping snake_case JSON keys onto properties;
 * prices, yields and amounts stay strings, while the id and expiry date are longs.
 */
package com.quarenia.trade.model.invest.dual

import com.google.gson.annotations.SerializedName

/**
 * Base and quote have no annotation, so their JSON keys equal the property names.
 */
data class DualInvestProductDetail(
    @SerializedName("product_id")
    val productId: Long,
    val base: String,
    val quote: String,
    @SerializedName("di_type")
    val diType:String,
    @SerializedName("link_price")
    val linkPrice:String,
    @SerializedName("expiry_date")
    val expiryDate:Long,
    @SerializedName("annualized_yield")
    val annualizedYield:String,
    @SerializedName("yield_rate")
    val yieldRate:String,
    @SerializedName("min_subscription_amount")
    val minSubscriptionAmount:String,
    @SerializedName("max_subscription_amount")
    val maxSubscriptionAmount:String,
    @SerializedName("subscription_step_amount")
    val subscriptionStepAmount:String,
)
