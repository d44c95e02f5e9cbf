/*
 * Sends a single false to the given collector, suspending until the collector accepts it.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.flow.FlowCollector

internal class FalseStartEmitter {
    suspend fun invoke(collector: FlowCollector<Boolean?>) {
        collector.emit(false)
    }
}
