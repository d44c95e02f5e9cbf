/*
 * Holds one mutable Boolean that Gson maps to spot_order_confirmation.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class ExchangeOrderConfirmation(
    @SerializedName("spot_order_confirmation")
    var confirm: Boolean

)
