package com.quarenia.trade.model.marketmaking

import com.google.gson.annotations.SerializedName

/**
 * 市场统计数据
 */
data class AmmAggregateStatsBean(
    /**
     * 年化预期
     */
    @SerializedName("income_rate")
    val incomeRate: String? = null,
    /**
     * 总流动性 USD
     */
    @SerializedName("liquidity_usd")
    val liquidityUsd: String? = null,
    /**
     * 流动性市场数量
     */
    @SerializedName("market_count")
    val marketCount: Long? = null,
    /**
     * 1天成交量
     */
    @SerializedName("one_day_deal_usd")
    val oneDayDealUsd: String? = null,
    /**
     * 7天成交量
     */
    @SerializedName("seven_days_deal_usd")
    val sevenDaysDealUsd: String? = null,
    /**
     * 历史总成交量
     */
    @SerializedName("all_deal_usd")
    val allDealUsd: String? = null,
    /**
     * 1天手续费
     */
    @SerializedName("one_day_refund_fee_usd")
    val oneDayRefundFeeUsd: String? = null,
    /**
     * 7天手续费
     */
    @SerializedName("refund_fee_usd")
    val sevenDaysRefundFeeUsd: String? = null,
    /**
     * 历史总手续费
     */
    @SerializedName("all_fee_usd")
    val allFeeUsd: String? = null
)
