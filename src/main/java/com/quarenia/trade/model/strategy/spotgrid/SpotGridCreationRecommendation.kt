/*
 * Holds one suggested grid setup parsed by Gson: the market with its last price, an availability
 * flag, a day count with a default marker, the grid count, and the price bounds and
 * minimum-to-maximum PnL range as strings.
 */
package com.quarenia.trade.model.strategy.spotgrid

import com.google.gson.annotations.SerializedName

data class SpotGridCreationRecommendation(
    val market: String,
    @SerializedName("last_price") val lastPrice: String,
    @SerializedName("available") val available: Boolean,
    val days: Int,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("grid_count") val gridCount: Int,
    @SerializedName("lowest_price") val lowestPrice: String,
    @SerializedName("highest_price") val highestPrice: String,
    @SerializedName("min_pnl") val minPnl: String,
    @SerializedName("max_pnl") val maxPnl: String
)
