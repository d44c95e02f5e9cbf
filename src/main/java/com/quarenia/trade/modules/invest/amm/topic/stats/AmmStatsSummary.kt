package com.quarenia.trade.modules.invest.amm.topic.stats

/**
 * The aggregate market-making figures as display text: the average APY, the total liquidity, the
 * market count, and the volumes and fee refunds over one day, seven days and all time, all already
 * converted into the user's currency.
 */
data class AmmStatsSummary(
    val incomeRateText: String,
    val liquidityText: String,
    val marketCountText: String,
    val oneDayDealText: String,
    val sevenDayDealText: String,
    val allDealText: String,
    val oneDayFeeText: String,
    val sevenDayFeeText: String,
    val allFeeText: String,
)
