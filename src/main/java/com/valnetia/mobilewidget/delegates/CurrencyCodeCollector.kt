/*
 * Maps each incoming order to a service slug for the downstream collector. BUY_CRYPTO gives the
 * payment service's slug, any other type gives the payout service's slug, and a null order gives
 * null.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class CurrencyCodeCollector(
    private val upstream: FlowCollector<String?>,
    private val source: ConfirmationViewModel
) : FlowCollector<Transaction?> {
    override suspend fun emit(order: Transaction?) {
        val code = if (order == null) {
            null
        } else {
            // Only the first value of the shared flow is read, once per non-null order, suspending
            // until a value is available.
            val type = source.sharedFlow.first()
            if (type == OperationType.BUY_CRYPTO) {
                order.payment.service.slug
            } else {
                order.payout.service.slug
            }
        }
        upstream.emit(code)
    }
}
