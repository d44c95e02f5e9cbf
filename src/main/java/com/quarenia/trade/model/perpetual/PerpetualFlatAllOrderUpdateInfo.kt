/*
 * Holds a market, a price string and the integer target position type of a close-all order update.
 */
package com.quarenia.trade.model.perpetual

data class PerpetualFlatAllOrderUpdateInfo(
    val market: String,
    val price: String,
    // 本次平仓单的目标仓位, position_type（2->b仓平仓 1->s仓平仓 3->双仓平仓 0->单向）
    val target: Int,
) {
    companion object {
        const val TARGET = 10
    }
}
