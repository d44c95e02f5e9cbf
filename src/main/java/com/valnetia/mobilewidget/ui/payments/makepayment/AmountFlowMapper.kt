/*
 * Emits each transaction's autoRejectSeconds as formatted by MakePaymentViewModel.formatDuration,
 * or null without calling the formatter when the transaction or that value is null.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class AmountFlowMapper(private val downstream: FlowCollector<String?>) : FlowCollector<Transaction?>{
    override suspend fun emit(value: Transaction?) {
        downstream.emit(value?.autoRejectSeconds?.let { MakePaymentViewModel.formatDuration(it) })
    }

}
