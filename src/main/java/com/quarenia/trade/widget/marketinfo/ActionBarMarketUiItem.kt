/*
 * Static row content: market key, label, optional leverage text and activity flag.
 */
package com.quarenia.trade.widget.marketinfo

data class ActionBarMarketUiItem(
    val market: String,
    val displayName: String,
    val leverageText: String?,
    val hasActivity: Boolean
)
