/*
 * Holds one perpetual strategy's details as read from JSON by Gson, with each snake_case key
 * mapped to a camelCase property through @SerializedName. The nested PositionInfo carries the
 * optional position data. The companion constants list the known string values for direction and
 * status.
 */
package com.quarenia.trade.model.perpetualstrategy

import com.google.gson.annotations.SerializedName

data class PerpetualStrategyDetail(
    val id: Int,
    val direction: String,
    val market: String,
    val leverage: Int,
    val status: String,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("started_at") val startedAt: Long,
    @SerializedName("terminated_at") val terminatedAt: Long,
    @SerializedName("terminate_reason") val terminateReason: String? = null,
    @SerializedName("grid_count") val gridCount: Int,
    @SerializedName("lowest_price") val lowestPrice: String,
    @SerializedName("highest_price") val highestPrice: String,
    @SerializedName("open_margin_amount") val openMarginAmount: String,
    @SerializedName("reserved_margin_amount") val reservedMarginAmount: String,
    @SerializedName("total_profit") val totalProfit: String,
    @SerializedName("grid_profit") val gridProfit: String,
    @SerializedName("float_profit") val floatProfit: String,
    @SerializedName("trigger_price") val triggerPrice: String?,
    @SerializedName("grid_order_amount") val gridOrderAmount: String?,
    @SerializedName("take_profit_price") val takeProfitPrice: String?,
    @SerializedName("stop_loss_price") val stopLossPrice: String?,
    @SerializedName("entry_price") val entryPrice: String?,
    @SerializedName("match_count") val matchCount: Int,
    @SerializedName("funding_fee") val fundingFee: String,
    @SerializedName("trade_fee") val tradeFee: String,
    @SerializedName("is_market_open") val isMarketOpen: Boolean,
    @SerializedName("position_info") val positionInfo: PositionInfo? = null,
    @SerializedName("total_profit_rate") val totalProfitRate: String,
    val apr: String?,
    @SerializedName("unrealized_profit") val unrealizedProfit: String,
) {
    // Read from "position_info". The whole object and each of its fields may be null.
    data class PositionInfo(
        @SerializedName("liquidation_price") val liquidationPrice: String?,
        val amount: String?,
        @SerializedName("open_price") val openPrice: String?
    )

    // Direction and status are plain strings, so a value not listed here still deserializes and
    // only fails to match these constants.
    companion object {
        const val DIRECTION_LONG = "LONG"
        const val DIRECTION_SHORT = "SHORT"
        const val DIRECTION_NEUTRAL = "NEUTRAL"

        const val STATUS_CREATED = "CREATED"
        const val STATUS_RUNNING = "RUNNING"
        const val STATUS_TERMINATING = "TERMINATING"
        const val STATUS_TERMINATED = "TERMINATED"
    }
}
