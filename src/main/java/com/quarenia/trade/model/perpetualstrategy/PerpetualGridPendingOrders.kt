/*
 * Pending grid orders split into buy and sell lists, defaulting empty.
 */
package com.quarenia.trade.model.perpetualstrategy

data class PerpetualGridPendingOrders(
    val buys: List<PerpetualGridPendingOrderItem> = emptyList(),
    val sells: List<PerpetualGridPendingOrderItem> = emptyList(),
)
