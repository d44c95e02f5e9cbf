/*
 * Request body that turns trade-password opening on or off. Both tokens default to null, so the
 * body can be built with just the flag.
 */
package com.quarenia.trade.model.account.safety

import com.google.gson.annotations.SerializedName

data class TradePasswordOpeningBody(
    @SerializedName("opening_trade_password")
    var openingTradePassword: Boolean,
    @SerializedName("operate_token")
    val validateCode: String? = null,
    @SerializedName("email_code_token")
    val emailCodeToken: String? = null
)
