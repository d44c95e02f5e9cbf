package com.valnetia.mobilewidget.api.interceptor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Pipeline filter that forwards only true values.
 */
class BooleanFilter(private val upstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are dropped, so upstream only ever receives true.
        if (value) {
            upstream.emit(value)
        }
    }
}
