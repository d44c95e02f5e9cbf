/*
 * Request body for adding a trade password. The validateCode property goes out under the
 * operate_token key.
 */
package com.quarenia.trade.model.account.safety

import com.google.gson.annotations.SerializedName

data class TradePasswordAddBody(
    @SerializedName("trade_password")
    var tradePassword: String,
    @SerializedName("operate_token")
    val validateCode: String,
    @SerializedName("email_code_token")
    val emailCodeToken: String
)
