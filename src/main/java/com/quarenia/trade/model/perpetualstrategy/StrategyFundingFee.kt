/*
 * Gson maps one funding fee entry and keeps its change amount as a string.
 */
package com.quarenia.trade.model.perpetualstrategy

import com.google.gson.annotations.SerializedName

data class StrategyFundingFee(
    val time: Long,
    val asset: String,
    @SerializedName("change")
    val change: String,
)
