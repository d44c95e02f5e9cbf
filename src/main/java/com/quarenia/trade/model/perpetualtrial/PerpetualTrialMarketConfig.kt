/*
 * Pairs a user leverage map keyed by string with a list of per-market leverage bounds, both filled
 * by Gson.
 */
package com.quarenia.trade.model.perpetualtrial

import com.google.gson.annotations.SerializedName

data class PerpetualTrialMarketConfig(
    @SerializedName("user_leverage_configs")
    val userLeverageConfig: Map<String, Int>,
    @SerializedName("market_leverage_configs")
    val marketLeverageConfig: ArrayList<PerpetualTrialMarketLeverageConfig>
)
