/*
 * User actions on the stats screen: close, picking a trend tab, and the APY explanation.
 */
package com.quarenia.trade.modules.invest.amm.topic.stats

sealed interface AmmStatsViewAction {
    data object OnCloseClick : AmmStatsViewAction
    data class OnTrendTabSelect(val metric: TopicStatType) : AmmStatsViewAction
    data object OnApyExplainClick : AmmStatsViewAction
}
