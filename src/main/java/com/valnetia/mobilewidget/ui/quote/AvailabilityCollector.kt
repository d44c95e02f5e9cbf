/*
 * Forwards each received Request downstream as a Boolean, the result of calling isSellCrypto on
 * it.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

class AvailabilityCollector(private val upstream: FlowCollector<Boolean>) :
    FlowCollector<Request> {
    override suspend fun emit(value: Request) {
        upstream.emit(value.isSellCrypto())
    }
}
