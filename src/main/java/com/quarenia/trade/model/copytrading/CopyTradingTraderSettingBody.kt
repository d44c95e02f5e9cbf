package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * Carries optional trader settings for profit share rate and copy-amount limits, each defaulting
 * to null, with amounts kept as strings.
 */
data class CopyTradingTraderSettingBody(
    @SerializedName("profit_share_rate")
    val profitShareRate: String? = null,
    @SerializedName("max_copy_amount")
    val maxCopyAmount: String? = null,
    @SerializedName("min_copy_amount")
    val minCopyAmount: String? = null,
)
