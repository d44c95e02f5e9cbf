package com.quarenia.trade.widget.compose

/**
 * Coin selector entry.
 *
 * 币种筛选列表中的一项。
 */
internal data class CoinSelectorEntry(
    val asset: String,
    val displayText: String,
    val fullName: String = "",
    val maintenanceTag: String? = null
)
