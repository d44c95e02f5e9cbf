/*
 * Request body for creating an order from an adv_id, serialized by Gson under snake_case keys,
 * with the price and both amounts sent as strings.
 */
package com.quarenia.trade.model.p2p.order

import com.google.gson.annotations.SerializedName

data class P2pOrderCreateBody(
    @SerializedName("adv_id")
    val advId: String,
    val price: String,
    val base: String,
    @SerializedName("base_amount")
    val baseAmount: String,
    val quote: String,
    @SerializedName("quote_amount")
    val quoteAmount: String,
    @SerializedName("amount_type")
    val amountType: String,
    @SerializedName("user_pay_channel_id")
    val userPayChannelId: String,
    @SerializedName("verify_items")
    val verifyItems: List<OrderVerifyItemRequest>? = null,
)
