/*
 * Gson body that carries one required, non-null event name string.
 */
package com.quarenia.trade.model.quickbuy.order

import com.google.gson.annotations.SerializedName

data class DirectFiatWidgetEventBusinessData(
    @SerializedName("event")
    val event: String
)
