/*
 * Gson model pairing a full_name with its list of monies.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

data class OnChainCoinConfigData(
    @SerializedName("full_name")
    var fullName: String,
    @SerializedName("monies")
    var monies: List<OnChainMoney>
)
