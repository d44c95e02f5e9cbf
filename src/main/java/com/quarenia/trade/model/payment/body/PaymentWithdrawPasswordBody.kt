/*
 * Gson body carrying only the withdraw password, held in a mutable property.
 */
package com.quarenia.trade.model.payment.body

import com.google.gson.annotations.SerializedName

data class PaymentWithdrawPasswordBody(
    @SerializedName("withdraw_password") var withdrawPassword: String
)
