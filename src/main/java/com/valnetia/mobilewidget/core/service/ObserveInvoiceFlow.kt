/*
 * Fetches one invoice's transaction using the JWT from the repository update and emits the use
 * case's outcome to the collector. If that update returns null, nothing is emitted.
 */
package com.valnetia.mobilewidget.core.service

import com.valnetia.mobilewidget.usecase.FetchPaymentLambda
import kotlinx.coroutines.flow.FlowCollector

class ObserveInvoiceFlow(private val service: WidgetViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<com.valnetia.mobilewidget.core.Outcome<com.valnetia.mobilewidget.model.response.Transaction>>,
        invoiceId: String
    ) {
        val jwtResult = service.repository.requestUpdate() ?: return
        val event = service.useCase.execute(
            { FetchPaymentLambda(service.useCase, jwtResult.jwt, invoiceId).invoke() },
        )
        collector.emit(event)
    }
}
