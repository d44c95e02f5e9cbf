/*
 * Gson body holding one flag, serialized under the key opening_payment.
 */
package com.quarenia.trade.model.payment.body

import com.google.gson.annotations.SerializedName

data class PaymentEnableStatusBody(
    @SerializedName("opening_payment") val openingPayment: Boolean
)
