/*
 * Forwards each string unchanged; a null value throws NullResponseException inside emit, which
 * stops collection of the flow.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.core.errors.NullResponseException
import kotlinx.coroutines.flow.FlowCollector

private class NonNullStringCollector(private val upstream: FlowCollector<String>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        upstream.emit(value ?: throw NullResponseException())
    }
}
