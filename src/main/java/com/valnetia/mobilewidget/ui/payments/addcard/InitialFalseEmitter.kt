/*
 * Pushes false once into the collector, and may suspend while the downstream processes it.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.flow.FlowCollector

internal class InitialFalseEmitter {
    suspend fun invoke(collector: FlowCollector<Boolean?>) {
        collector.emit(false)
    }
}
