/*
 * Maps each value of an untyped flow to the invoiceId of a Transaction and passes that id
 * downstream.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class StringMapFlow<T>(val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a Transaction throws ClassCastException here.
        val rawId = (value as Transaction).invoiceId
        collector.emit(rawId)
    }
}
