/*
 * Carries a trade password, which Gson writes under the key trade_password.
 */
package com.quarenia.trade.model.account.safety

import com.google.gson.annotations.SerializedName

data class TradePasswordValidateBody(
    @SerializedName("trade_password")
    var tradePassword: String
)
