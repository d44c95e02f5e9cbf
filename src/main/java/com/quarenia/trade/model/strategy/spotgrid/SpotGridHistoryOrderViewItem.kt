/*
 * Holds one history order item's fields plus a profit amount in a single flat row; the companion
 * constants give the upper-case SELL and BUY side strings.
 */
package com.quarenia.trade.model.strategy.spotgrid

data class SpotGridHistoryOrderViewItem(
    val orderId: Long,
    val createTime: Long,
    val market: String,
    val side: String,
    val price: String,
    val amount: String,
    val dealAmount: String,
    val dealMoney: String,
    val feeAsset: String,
    val feeAmount: String,
    val avgPrice: String,
    val profitAmount: String,
) {

    companion object {
        const val SIDE_SELL = "SELL"
        const val SIDE_BUY = "BUY"
    }
}
