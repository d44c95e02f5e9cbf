/*
 * Gson body for adding to or reducing a grid's margin by an amount given as text.
 */
package com.quarenia.trade.model.perpetual.strategy

import com.google.gson.annotations.SerializedName

data class StrategyGridAdjustMarginBody(
    @SerializedName("grid_id") val gridId: String,
    val type: StrategyGridAdjustType,
    val amount: String,
)
