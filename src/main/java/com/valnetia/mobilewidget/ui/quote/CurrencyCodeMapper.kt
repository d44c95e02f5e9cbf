/*
 * Passes each PaymentMethod2 on as its paymentMethod string; a null input is forwarded as null
 * rather than dropped.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.PaymentMethod2
import kotlinx.coroutines.flow.FlowCollector

class CurrencyCodeMapper(private val upstream: FlowCollector<String?>) : FlowCollector<PaymentMethod2?> {
    override suspend fun emit(value: PaymentMethod2?) {
        upstream.emit(value?.paymentMethod)
    }
}
