/*
 * Holds an optional payment account string, read and written by Gson as payment_account.
 */
package com.quarenia.trade.model.quickbuy.verify

import com.google.gson.annotations.SerializedName

data class PaymentAccount(
    @SerializedName("payment_account")
    val paymentAccount: String? = null
)
