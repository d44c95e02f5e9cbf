package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

/**
 * The result depends on the status enum's declaration order, so reordering its constants changes
 * which statuses map to false.
 */
internal class StatusMappingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Transaction> {

    override suspend fun emit(value: Transaction) {
        // true unless the status is the enum constant at ordinal 9 or 10
        val ordinal = value.transactionStatus.ordinal
        downstream.emit(ordinal != 9 && ordinal != 10)
    }
}
