/*
 * Holds the loading flag and source rows that IndexInfoContent renders.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.indexinfo

data class IndexInfoUiState(
    val isLoading: Boolean = false,
    val sources: List<IndexInfoItem> = emptyList(),
)
