/*
 * Bundles three click handlers for perpetual order settings into one value.
 */
package com.quarenia.trade.modules.setting.preference

data class PerpetualTransactionCallbacks(
    val onLimitOrderClick: () -> Unit,
    val onPlanOrderClick: () -> Unit,
    val onProfitLossClick: () -> Unit,
)
