/*
 * Holds a dual-investment quote for Gson, pairing product terms with a subscription amount and
 * currency, a quote id and a price expiry timestamp.
 */
package com.quarenia.trade.model.invest.dual

import com.google.gson.annotations.SerializedName

/**
 * Unlike the product detail, the product id comes from the di_product_id key.
 */
data class DualInvestQuote(
    @SerializedName("di_product_id")
    val diProductId: Long,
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
    val yieldRate: String,
    @SerializedName("subscription_amount")
    val subscriptionAmount: String,
    @SerializedName("subscription_currency")
    val subscriptionCurrency: String,
    @SerializedName("quote_id")
    val quoteId: String,
    @SerializedName("price_expire_ts")
    val priceExpireTs: Long
)
