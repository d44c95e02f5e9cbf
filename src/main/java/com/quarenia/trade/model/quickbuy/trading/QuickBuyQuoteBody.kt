/*
 * Gson request body asking for a quick-buy quote. from, to, amount and type must always be
 * supplied.
 */
package com.quarenia.trade.model.quickbuy.trading

import com.google.gson.annotations.SerializedName

/**
 * paymentMethod defaults to null, so it can be left out.
 */
data class QuickBuyQuoteBody(
        @SerializedName("from")
        val from: String,
        @SerializedName("to")
        val to: String,
        @SerializedName("amount")
        val amount: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("payment_method")
        val paymentMethod: String? = null
)
