/*
 * Holds a Gson-parsed quote that pairs pay and receive amounts with a price kept as strings, and
 * maps expired_at to a Long.
 */
package com.quarenia.trade.model.payment.bean

import com.google.gson.annotations.SerializedName

data class PaymentPayQuoteData(
    @SerializedName("pay_amount")
    val payAmount: String,
    @SerializedName("receive_amount")
    val receiveAmount: String,
    val price: String,
    @SerializedName("quote_id")
    val quoteId: String,
    @SerializedName("expired_at")
    val expiredAt: Long
)
