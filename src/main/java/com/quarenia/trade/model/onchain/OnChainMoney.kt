/*
 * Gson model for an on-chain asset with its decimals, native-token flag, maximum trade amount and
 * name; the trade amount stays a string.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

data class OnChainMoney(
    @SerializedName("asset")
    var asset: String,
    @SerializedName("decimals")
    var decimals: Int,
    @SerializedName("is_native_token")
    var isNativeToken: Boolean,
    @SerializedName("max_trade_amount")
    var maxTradeAmount: String,
    @SerializedName("name")
    var name: String,
)
