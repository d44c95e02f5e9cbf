/*
 * Turns each Unit tick into a RefreshAction for one fixed invoice id and emits it into the
 * upstream collector.
 */
package com.valnetia.mobilewidget.core.service

import kotlinx.coroutines.flow.FlowCollector

class InvoiceIdFlow(
    private val upstream: FlowCollector<ServiceEvent>,
    private val invoiceId: String,
): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        upstream.emit(RefreshAction(invoiceId))
    }
}
