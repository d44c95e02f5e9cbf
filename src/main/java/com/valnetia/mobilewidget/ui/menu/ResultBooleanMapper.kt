/*
 * Turns each collected Request into the Boolean from its isSellCrypto check and hands that to the
 * wrapped downstream collector.
 */
package com.valnetia.mobilewidget.ui.menu

import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

internal class ResultBooleanMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Request> {
    override suspend fun emit(value: Request) {
        downstream.emit(value.isSellCrypto())
    }
}
