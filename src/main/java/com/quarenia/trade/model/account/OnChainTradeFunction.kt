/*
 * Holds two optional on-chain switches read through Gson; each is null when its JSON key is absent
 * or null.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class OnChainTradeFunction(
    @SerializedName("opening_onchain_trade_function")
    val openingOnchainTradeFunction: Boolean? = null,
    @SerializedName("opening_onchain_rwa_function")
    val openingOnchainRwaFunction: Boolean? = null
)
