/*
 * Gson model holding one boolean serialized under the spot_order_confirmation key.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class TradeOrderConfirmation(@SerializedName("spot_order_confirmation") var confirm: Boolean)
