/*
 * Gson model holding the nullable payment account of a quick-buy order.
 */
package com.quarenia.trade.model.quickbuy.order

import com.google.gson.annotations.SerializedName

data class BusinessData(
    @SerializedName("payment_account")
    val paymentAccount: String?
)
