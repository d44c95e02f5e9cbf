/*
 * Gson model holding one required string read from the JSON key reducible_margin_amount.
 */
package com.quarenia.trade.model.perpetual.strategy

import com.google.gson.annotations.SerializedName

data class StrategyGridReducibleMargin(
    @SerializedName("reducible_margin_amount")
    val reducibleMarginAmount: String
)
