/*
 * Holds the fields for following a trader, which Gson maps to snake_case JSON keys. Leverage and
 * both trigger rates are nullable, and amounts and rates are kept as strings.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingFollowBody(
    @SerializedName("trader_id")
    val traderId: String,
    @SerializedName("margin_type")
    val marginType: String,
    @SerializedName("leverage_type")
    val leverageType: String,
    val leverage: Int?,
    @SerializedName("add_margin_amount")
    val addMarginAmount: String,
    @SerializedName("profit_trigger_rate")
    val profitTriggerRate: String?,
    @SerializedName("loss_trigger_rate")
    val lossTriggerRate: String?,
)
