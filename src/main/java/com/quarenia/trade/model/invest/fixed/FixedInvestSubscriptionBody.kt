/*
 * Gson request body pairing a product id, sent as product_id, with an amount string.
 */
package com.quarenia.trade.model.invest.fixed

import com.google.gson.annotations.SerializedName

data class FixedInvestSubscriptionBody(
    @SerializedName("product_id")
    val productId: Long,
    val amount: String
)
