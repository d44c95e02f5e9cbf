/*
 * Forwards each emitted value downstream as its invoice id, reading the value as a nullable
 * Transaction.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

internal class StringMappingCollector(
    private val upstream: FlowCollector<String?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit((value as Transaction?)?.invoiceId)
    }
}
