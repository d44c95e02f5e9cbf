/*
 * Models a buy submission outcome: success with order and request ids, a generic error, or an
 * expired price.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

sealed class BuyResult {
    data class Success(val orderId: String, val requestId: String, val timeout: String?) : BuyResult()
    data class Error(val message: String?) : BuyResult()
    data class PriceExpired(val message: String?) : BuyResult()
}
