/*
 * Gson model holding total buy and sell amounts as strings, keyed by snake_case JSON names.
 */
package com.quarenia.trade.model.quotation

import com.google.gson.annotations.SerializedName

data class QuotationBuySellDistribution(
    @SerializedName("total_sell_amount")
    val totalSellAmount: String,
    @SerializedName("total_buy_amount")
    val totalBuyAmount: String
)
