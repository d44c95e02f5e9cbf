/*
 * Gson model whose event name defaults to null when absent.
 */
package com.quarenia.trade.model.quickbuy.order

import com.google.gson.annotations.SerializedName

data class DirectFiatWidgetEventData(
    @SerializedName("event")
    val event: String? = null
)
