/*
 * Gson request body that places a quick-buy order by quote id.
 */
package com.quarenia.trade.model.quickbuy.order

import com.google.gson.annotations.SerializedName

data class BuyOrderRequest(
    @SerializedName("quote_id")
    val quoteId: String
)
