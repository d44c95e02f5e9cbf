/*
 * Gson body for cancelling a quick-buy order, with a nullable flag for whether it timed out.
 */
package com.quarenia.trade.model.quickbuy.order

import com.google.gson.annotations.SerializedName

data class CancelOrderBody(
    @SerializedName("is_timeout")
    val isTimeout: Boolean?
)
