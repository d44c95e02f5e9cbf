package com.quarenia.trade.model.marketmaking

import com.google.gson.annotations.SerializedName

/**
 * 收益汇总
 */
data class AmmIncomeSummary(
    /**
     * 累计收益 USD
     */
    @SerializedName("fee_usd")
    val feeUsd: String? = null,
    /**
     * 流动性总价值 USD
     */
    @SerializedName("liquidity_usd")
    val liquidityUsd: String? = null,
    /**
     * 累计收益率
     */
    @SerializedName("profit_rate")
    val profitRate: String? = null
)
