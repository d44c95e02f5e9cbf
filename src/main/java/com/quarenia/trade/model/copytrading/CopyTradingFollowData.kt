package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

import unnamed.lb9

data class CopyTradingFollowData(
    @SerializedName("profit_amount")
    val profitAmount: String,
    @SerializedName("profit_unreal")
    val profitUnreal: String?,
) {
    /**
     * A null profitUnreal reaches lb9.b as an empty string; recomputed on each read.
     */
    val totalProfit: String get() = lb9.b(profitAmount, profitUnreal ?: "")
}
