/*
 * One ranking row whose fields are all ready-to-show strings.
 */
package com.quarenia.trade.modules.assets.marketmaking

data class RankingRowUiState(
        val ranking: String,  // 排名
        val totalAssetsValue: String,  // 总资产
        val proportionValue: String // 占比
)
