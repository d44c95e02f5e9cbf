/*
 * Forwards each transaction's paymentFlag to a nullable Boolean collector. A null transaction
 * yields null rather than false.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class SuccessFlagMapper(private val upstream: FlowCollector<Boolean?>) : FlowCollector<Transaction?> {
    override suspend fun emit(value: Transaction?) {
        upstream.emit(value?.paymentFlag)
    }
}
