/*
 * Gson body sending the withdraw password with a flag; opening serializes as
 * opening_withdraw_password_for_payment.
 */
package com.quarenia.trade.model.assets.withdraw

import com.google.gson.annotations.SerializedName

data class WithdrawPasswordForPaymentBody(
    @SerializedName("withdraw_password")
    val withdrawPassword: String,
    @SerializedName("opening_withdraw_password_for_payment")
    val opening: Boolean
)
