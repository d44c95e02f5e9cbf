package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

import com.quarenia.trade.utils.DecimalUtils

data class CopyTradingFollowData(
    @SerializedName("profit_amount")
    val profitAmount: String,
    @SerializedName("profit_unreal")
    val profitUnreal: String?,
) {
    /**
     * A null profitUnreal reaches DecimalUtils.add as an empty string; recomputed on each read.
     */
    val totalProfit: String get() = DecimalUtils.add(profitAmount, profitUnreal ?: "").toPlainString()
}
