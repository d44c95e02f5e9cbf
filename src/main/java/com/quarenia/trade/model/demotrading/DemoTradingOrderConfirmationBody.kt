/*
 * Holds one mutable boolean that Gson serializes under the key order_confirmation.
 */
package com.quarenia.trade.model.demotrading

import com.google.gson.annotations.SerializedName

data class DemoTradingOrderConfirmationBody(
    @SerializedName("order_confirmation")
    var orderConfirmation: Boolean,
)
