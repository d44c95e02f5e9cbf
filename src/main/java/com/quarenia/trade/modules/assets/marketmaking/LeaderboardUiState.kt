/*
 * Immutable UI state for a leaderboard: a title, ranking rows and an empty flag.
 */
package com.quarenia.trade.modules.assets.marketmaking

data class LeaderboardUiState(
    val title: String = "",
    val rankings: List<RankingRowUiState> = emptyList(),
    val isEmpty: Boolean = true,
)
