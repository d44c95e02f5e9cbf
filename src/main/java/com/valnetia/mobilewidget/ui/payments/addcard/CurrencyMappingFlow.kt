/*
 * Emits each value's currency downstream; values must be NamedItem, since anything else, null
 * included, fails the cast.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.model.local.NamedItem
import kotlinx.coroutines.flow.FlowCollector

class CurrencyMappingFlow(private val downstream: FlowCollector<String>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        (value as NamedItem).also {

            downstream.emit(it.currency)
        }
    }
}
