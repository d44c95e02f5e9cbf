/*
 * Holds grid limits that Gson reads from snake_case JSON keys: bounds on grid count, two lists of
 * price-range strings, money caps kept as strings, and an integer minimum-order multiplier.
 */
package com.quarenia.trade.model.strategy.spotgrid

import com.google.gson.annotations.SerializedName

data class SpotGridConfig(
    @SerializedName("min_grid_count") val minGridCount: Int,
    @SerializedName("max_grid_count") val maxGridCount: Int,
    @SerializedName("lowest_price_range") val lowestPriceRange: List<String>,
    @SerializedName("highest_price_range") val highestPriceRange: List<String>,
    @SerializedName("max_grid_usd") val maxGridUsd: String,
    @SerializedName("max_usd") val maxUsd: String,
    @SerializedName("min_order_amount_mul") val minOrderAmountMul: Int,
)
