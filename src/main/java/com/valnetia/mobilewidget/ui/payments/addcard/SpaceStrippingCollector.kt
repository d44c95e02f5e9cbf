/*
 * Forwards each string to the wrapped collector with every space removed, so "12 34" becomes
 * "1234".
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.flow.FlowCollector

class SpaceStrippingCollector(
    private val upstream: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        upstream.emit(value.replace(" ", ""))
    }
}
