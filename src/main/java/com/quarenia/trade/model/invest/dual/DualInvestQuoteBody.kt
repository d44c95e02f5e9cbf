/*
 * Pairs a product id with an amount string, written under product_id and amount.
 */
package com.quarenia.trade.model.invest.dual

import com.google.gson.annotations.SerializedName

data class DualInvestQuoteBody(
    @SerializedName("product_id")
    val productId: Long,
    val amount: String,
)
