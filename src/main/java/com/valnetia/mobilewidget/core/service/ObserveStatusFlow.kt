/*
 * Decides whether a transaction should be polled and forwards the result into the given collector.
 * A non-null status outside the excluded ordinals gets a ticker that emits a RefreshAction for its
 * invoice on every tick. Otherwise, a single Idle event is sent.
 */
package com.valnetia.mobilewidget.core.service

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class ObserveStatusFlow(private val service: WidgetViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<ServiceEvent>,
        currentStatus: Transaction?,
    ) {
        // Statuses at ordinals 0, 7, 3 and 4 are not polled for refreshes
        val refreshFlow: Flow<ServiceEvent> = if (currentStatus != null &&
            currentStatus.transactionStatus.ordinal.let { it != 0 && it != 7 && it != 3 && it != 4 }
        ) {
            // The interval is service.zone in milliseconds and runs on the view model's scope. The
            // channel flow can be collected once, and emitAll suspends until that collection is
            // cancelled.
            val ticks = ticker(service.zone.toMillis(), context = service.scope.coroutineContext)
                .consumeAsFlow()
            val invoiceId = currentStatus.invoiceId
            flow {
                ticks.collect(InvoiceIdFlow(this, invoiceId))
            }
        } else {
            flowOf(Idle.INSTANCE)
        }
        collector.emitAll(refreshFlow)
    }
}
