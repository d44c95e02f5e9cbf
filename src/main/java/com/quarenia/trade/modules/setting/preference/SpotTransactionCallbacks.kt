/*
 * Groups the click handlers for the spot limit and plan order rows.
 */
package com.quarenia.trade.modules.setting.preference

data class SpotTransactionCallbacks(
    val onLimitOrderClick: () -> Unit,
    val onPlanOrderClick: () -> Unit,
)
