/*
 * Holds one open copy-trading position as Gson reads it from JSON, with SerializedName mapping the
 * snake_case keys and prices, amounts and leverage kept as Strings.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * The type and side properties are bare Ints with no named values in this class, so their meaning
 * is not defined here.
 */
data class CopyTradingCurrentPosition(
    @SerializedName("position_id")
    val positionId: Int,
    @SerializedName("create_time")
    val createTime: Long,
    val market: String,
    val type: Int,
    val side: Int,
    @SerializedName("open_price")
    val openPrice: String,
    @SerializedName("profit_unreal")
    val profitUnreal: String,
    @SerializedName("profit_real")
    val profitReal: String,
    @SerializedName("margin_amount")
    val marginAmount: String,
    val amount: String,
    val leverage: String,
    @SerializedName("open_val_max")
    val openValMax: String,
    @SerializedName("first_price")
    val firstPrice: String
)
