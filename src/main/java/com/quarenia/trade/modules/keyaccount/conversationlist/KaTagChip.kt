/*
 * Pairs a tag key with its display label, such as "SPOT_TRADE" with "Spot".
 */
package com.quarenia.trade.modules.keyaccount.conversationlist

data class KaTagChip(
    val key: String,
    val label: String,
)
