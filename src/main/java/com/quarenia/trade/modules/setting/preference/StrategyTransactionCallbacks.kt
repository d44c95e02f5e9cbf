/*
 * Groups four click handlers for the grid and invest-profit strategy setting rows.
 */
package com.quarenia.trade.modules.setting.preference

data class StrategyTransactionCallbacks(
    val onGridTakeProfitClick: () -> Unit,
    val onGridStopLossClick: () -> Unit,
    val onGridExceedPriceClick: () -> Unit,
    val onInvestProfitArriveClick: () -> Unit,
)
