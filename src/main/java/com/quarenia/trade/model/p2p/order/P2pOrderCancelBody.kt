/*
 * Request body for cancelling an order; userDefinedReason is optional and defaults to null.
 */
package com.quarenia.trade.model.p2p.order

import com.google.gson.annotations.SerializedName

data class P2pOrderCancelBody(

    val reason: String,

    @SerializedName("user_defined_reason")
    val userDefinedReason: String? = null
)
