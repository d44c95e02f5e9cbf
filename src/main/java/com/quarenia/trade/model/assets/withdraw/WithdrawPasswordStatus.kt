/*
 * Gson maps withdraw_password to a string and opening_withdraw_password to a boolean property.
 */
package com.quarenia.trade.model.assets.withdraw

import com.google.gson.annotations.SerializedName

data class WithdrawPasswordStatus(
    @SerializedName("withdraw_password")
    val withdrawPassword: String,
    @SerializedName("opening_withdraw_password")
    val openingWithdrawPassword: Boolean
)
