/*
 * Passes each non-null Request on to the wrapped collector and rejects null.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.core.errors.NullResponseException
import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

class NonNullFlowCollector(private val downstream: FlowCollector<Request>) : FlowCollector<Request?> {
    override suspend fun emit(value: Request?) {
        if (value != null) {
            downstream.emit(value)
        } else {
            // A null value ends collection with NullResponseException instead of reaching
            // downstream.
            throw NullResponseException()
        }
    }
}
