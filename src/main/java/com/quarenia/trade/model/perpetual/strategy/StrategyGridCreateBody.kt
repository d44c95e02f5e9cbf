/*
 * Gson serializes this request body for creating a grid strategy, binding each field to a
 * snake_case key. Prices and margin amounts stay decimal strings, while leverage and grid count
 * are integers.
 */
package com.quarenia.trade.model.perpetual.strategy

import com.google.gson.annotations.SerializedName

/**
 * The last five fields default to null, so callers set only the optional trigger, take-profit,
 * stop-loss and flag values they need.
 */
data class StrategyGridCreateBody(
    @SerializedName("market") val market: String,
    @SerializedName("direction") val direction: StrategyGridDirection,
    @SerializedName("leverage") val leverage: Int,
    @SerializedName("lowest_price") val lowestPrice: String,
    @SerializedName("highest_price") val highestPrice: String,
    @SerializedName("grid_count") val gridCount: Int,
    @SerializedName("margin_amount") val marginAmount: String,
    @SerializedName("reserved_margin_amount") val reservedMarginAmount: String,
    @SerializedName("auto_reserve_margin") val autoReserveMargin: Boolean? = null,
    @SerializedName("trigger_price") val triggerPrice: String? = null,
    @SerializedName("take_profit_price") val takeProfitPrice: String? = null,
    @SerializedName("stop_loss_price") val stopLossPrice: String? = null,
    @SerializedName("is_market_open") val isMarketOpen: Boolean? = null,
)
