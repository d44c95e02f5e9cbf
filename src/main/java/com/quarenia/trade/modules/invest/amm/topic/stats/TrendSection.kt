package com.quarenia.trade.modules.invest.amm.topic.stats

/**
 * Trend Chart 数据：点位（时间戳 + 美元 value）以及 X 轴标签、Y 轴数值的格式化方法
 */
data class TrendSection(
    val points: List<TrendPoint>,
    val xLabelFormatter: (timestampMs: Long) -> String,
    val yValueFormatter: (valueUsdString: String) -> String,
)
