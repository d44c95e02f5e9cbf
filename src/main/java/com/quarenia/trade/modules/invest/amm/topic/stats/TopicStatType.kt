/*
 * Enum of topic statistic kinds, each carrying a string label.
 */
package com.quarenia.trade.modules.invest.amm.topic.stats

enum class TopicStatType(val label: String) {
    TotalLiquidity("liquidity"),
    TotalVolume("deal"),
}
