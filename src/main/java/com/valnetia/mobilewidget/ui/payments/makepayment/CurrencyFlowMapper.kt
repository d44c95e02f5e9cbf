package com.valnetia.mobilewidget.ui.payments.makepayment

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

/** The currency the user has to pay in; a null transaction emits null. */
class CurrencyFlowMapper(private val downstream: FlowCollector<String?>) : FlowCollector<Transaction?> {
    override suspend fun emit(value: Transaction?) {
        downstream.emit(value?.payment?.amount?.currency)
    }
}
