/*
 * Holds K-line chart preferences, defaulting to a fifteen-minute interval, price mode and USD
 * currency.
 */
package com.quarenia.trade.model.onchain

import com.quarenia.trade.model.marketinfo.KLineInterval

data class OnChainKLineSettings(
    val interval: Int = KLineInterval.FIFTEEN_MINUTE.interval,
    val isPrice: Boolean = true,
    val isCurrencyUsd: Boolean = true,
)
