/*
 * Holds preformatted withdrawal quota strings for display, with optional monthly remaining and
 * limit values that default to null.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

data class WithdrawQuotaUiState(
    val isUnlimited: Boolean,
    val remainingFormatted: String,
    val limitFormatted: String,
    val monthRemainingFormatted: String? = null,
    val monthLimitFormatted: String? = null,
)
