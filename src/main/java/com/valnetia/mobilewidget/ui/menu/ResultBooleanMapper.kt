package com.valnetia.mobilewidget.ui.menu

import com.valnetia.mobilewidget.model.response.Request2
import kotlinx.coroutines.flow.FlowCollector

internal class ResultBooleanMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Request2> {
    /**
     * Only isSellCrypto is forwarded; the rest of the request is dropped.
     */
    override suspend fun emit(value: Request2) {
        downstream.emit(value.isSellCrypto)
    }
}
