/*
 * Adapts a String collector. Each emitted string, whatever its value, becomes exactly one
 * QuoteDirection.TO downstream.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.request.QuoteDirection
import kotlinx.coroutines.flow.FlowCollector

class ToDirectionEmitter(
    private val downstream: FlowCollector<QuoteDirection>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        downstream.emit(QuoteDirection.TO)
    }
}
