/*
 * Calls onBuy with the order and returns its result only for BUY_CRYPTO. Any other or null type
 * returns null without invoking the callback.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Transaction

class BuyCryptoFilterLambda(private val onBuy: (Transaction?) -> Any?) :
    suspend (Transaction?, OperationType?) -> Any? {
    override suspend fun invoke(order: Transaction?, type: OperationType?): Any? =
        if (type == OperationType.BUY_CRYPTO) {
            onBuy(order)
        } else {
            null
        }
}
