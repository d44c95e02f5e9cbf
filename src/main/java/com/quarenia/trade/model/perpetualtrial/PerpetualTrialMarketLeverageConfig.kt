/*
 * Describes one named market's leverage range and default, filled by Gson from max_leverage,
 * min_leverage and default_leverage keys.
 */
package com.quarenia.trade.model.perpetualtrial

import com.google.gson.annotations.SerializedName

data class PerpetualTrialMarketLeverageConfig(
    @SerializedName("max_leverage")
    val maxLeverage: Int,
    @SerializedName("min_leverage")
    val minLeverage: Int,
    @SerializedName("default_leverage")
    val defaultLeverage: Int,
    val name: String
)
