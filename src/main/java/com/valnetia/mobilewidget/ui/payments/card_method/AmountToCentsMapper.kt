/*
 * Forwards each transaction's amount, multiplied by 100 and rounded, as a Long.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToLong

class AmountToCentsMapper(private val upstream: FlowCollector<Long>) : FlowCollector<Transaction?> {
    override suspend fun emit(value: Transaction?) {
        // Rounding instead of truncating keeps 19.99 (1998.9999… as a double) at 1999. A null
        // transaction gives 0.
        upstream.emit(if (value != null) (value.payment.amount.amount.toDouble() * 100).roundToLong() else 0L)
    }
}
