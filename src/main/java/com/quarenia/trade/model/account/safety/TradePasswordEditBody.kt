/*
 * Request body for changing the trade password. validateCode is sent as operate_token, together
 * with the email code token.
 */
package com.quarenia.trade.model.account.safety

import com.google.gson.annotations.SerializedName

data class TradePasswordEditBody(
    @SerializedName("new_trade_password")
    var newTradePassword: String,
    @SerializedName("operate_token")
    val validateCode: String,
    @SerializedName("email_code_token")
    val emailCodeToken: String
)
