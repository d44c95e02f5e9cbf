/*
 * Outcome of a sell submission: order and request ids, or a nullable error message.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

sealed class SellResult {
    data class Success(val orderId: String, val requestId: String) : SellResult()
    data class Error(val message: String?) : SellResult()
}
