/*
 * Mutable order-confirmation flag that Gson reads and writes under perpetual_order_confirmation.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class PerpetualOrderConfirmation(
    @SerializedName("perpetual_order_confirmation")
    var confirm: Boolean
)
