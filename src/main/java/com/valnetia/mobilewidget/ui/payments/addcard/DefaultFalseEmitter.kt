/*
 * Emits exactly one value, false, into the given collector and then returns.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.flow.FlowCollector

internal class DefaultFalseEmitter {
    suspend fun invoke(collector: FlowCollector<Boolean?>) {
        collector.emit(false)
    }
}
