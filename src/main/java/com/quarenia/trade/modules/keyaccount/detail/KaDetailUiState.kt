package com.quarenia.trade.modules.keyaccount.detail

/**
 * The key-account figures as shown on the detail page, each already formatted (or a dash when the
 * server sent none). Built from KaDetailInfo by toUiState.
 */
data class KaDetailUiState(
    val cetAmount: String,
    val balanceUsd: String,
    val last30dSpotUsd: String,
    val last30dPerpetualUsd: String,
    val totalTradeUsd: String,
    val totalReferFeeUsd: String,
    val totalReferAmount: String,
)
