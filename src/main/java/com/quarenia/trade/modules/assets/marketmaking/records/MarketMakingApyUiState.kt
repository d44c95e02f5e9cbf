package com.quarenia.trade.modules.assets.marketmaking.records

/** 单市场年化的 UI 状态；各时间类型的数据存于 sectionByTimeType。 */
data class MarketMakingApyUiState(
    val market: String = "",
    val marketDisplayName: String = "",
    val selectedTimeType: ApyPeriod = ApyPeriod.D30,
    val sectionByTimeType: Map<ApyPeriod, YieldSection> = emptyMap(),
    val loadingTimeType: ApyPeriod? = ApyPeriod.D30,
)
