/*
 * Forwards each string to the wrapped collector with every slash removed, so "12/30" becomes
 * "1230".
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.flow.FlowCollector

class SlashStrippingCollector(
    private val upstream: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        upstream.emit(value.replace("/", ""))
    }
}
