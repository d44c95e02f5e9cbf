/*
 * Holds everything the stats screen shows: the summary, which metric tab is selected, the trend
 * for each metric and a loading flag.
 */
package com.quarenia.trade.modules.invest.amm.topic.stats

import com.quarenia.trade.model.marketmaking.AmmAggregateStatsBean

data class AmmStatsUiState(
    val currency: String = "",
    val stats: AmmStatsSummary? = null,
    val selectedMetric: TopicStatType = TopicStatType.TotalLiquidity,
    val trendByMetric: Map<TopicStatType, TrendSection> = emptyMap(),
    val trendLoading: Boolean = false
)
