/*
 * Withdrawal outcome: the order id on success, or an optional message that defaults to null.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

sealed class WithdrawalResult {
    data class Success(val orderId: String) : WithdrawalResult()
    data class Error(val message: String? = null) : WithdrawalResult()
}
