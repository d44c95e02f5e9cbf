package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.Request2
import kotlinx.coroutines.flow.FlowCollector

class AvailabilityCollector(private val upstream: FlowCollector<Boolean>) :
    FlowCollector<Request2> {
    override suspend fun emit(value: Request2) {
        // Each request becomes true only when it is a sell-crypto request.
        upstream.emit(value.isSellCrypto())
    }
}
