/*
 * Gson model of a quick-buy quote response. Every field is nullable, so callers must null-check
 * each value, including ttl.
 */
package com.quarenia.trade.model.quickbuy.trading

import com.google.gson.annotations.SerializedName

/**
 * Amounts and price are kept as strings, so any arithmetic needs explicit parsing first.
 */
data class QuickBuyQuote(
    @SerializedName("id")
    val id: String?,
    @SerializedName("asset")
    val asset: String?,
    @SerializedName("asset_amount")
    val assetAmount: String?,
    @SerializedName("fiat")
    val fiat: String?,
    @SerializedName("fiat_amount")
    val fiatAmount: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("support_type")
    val supportType: String?,
    @SerializedName("ttl")
    val ttl: Long?,
    @SerializedName("payment_method")
    val paymentMethod: String? = null
)
