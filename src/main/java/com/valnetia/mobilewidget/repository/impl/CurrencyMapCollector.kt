/*
 * Turns each emitted list of currency pairs into a map keyed by source currency and forwards it
 * downstream.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.local.CurrencyPairsForPaymentMethod
import com.valnetia.mobilewidget.model.local.CurrencyPairsMapped
import kotlinx.coroutines.flow.FlowCollector

private class CurrencyMapCollector(private val upstream: FlowCollector<Map<String, CurrencyPairsMapped>>) : FlowCollector<CurrencyPairsForPaymentMethod> {
    override suspend fun emit(value: CurrencyPairsForPaymentMethod) {
        // When two pairs share a source currency, associateBy keeps the later pair.
        upstream.emit(value.pairs.associateBy { it.from.currency })
    }
}
