/*
 * Single flag for the payment-received notice, serialized as app_payment_received_notice.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class PaymentReceivedNoticeConfirmation(
    @SerializedName("app_payment_received_notice")
    val paymentReceivedNotice: Boolean
)
