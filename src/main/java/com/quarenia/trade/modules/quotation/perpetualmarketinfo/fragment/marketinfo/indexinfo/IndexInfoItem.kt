package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.indexinfo

/**
 * One row of the index price sources table, already formatted for display (a dash stands for a
 * missing value).
 */
data class IndexInfoItem(
    val exchangeName: String,
    val market: String,
    val lastPrice: String,
    val weight: String,
)
