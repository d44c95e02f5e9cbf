/*
 * Maps each Transaction to true only when its verification check status is exactly "approved"
 * (case-sensitive), then emits that result downstream.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class ApprovedStatusMapper(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Transaction> {

    override suspend fun emit(value: Transaction) {
        val approved = value.verification.check.status == "approved"
        downstream.emit(approved)
    }
}
