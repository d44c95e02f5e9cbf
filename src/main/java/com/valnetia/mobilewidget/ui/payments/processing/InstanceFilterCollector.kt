/*
 * Narrows a stream of any values to ErrorResult: matching values go to the wrapped collector, and
 * everything else, null included, is silently dropped.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector
import com.valnetia.mobilewidget.core.ErrorResult

/**
 * Passes on only [ErrorResult] values
 */
class InstanceFilterCollector(
    private val upstream: FlowCollector<ErrorResult<*>>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        (value as? ErrorResult<*>)?.let {
            upstream.emit(it)
        }
    }
}
