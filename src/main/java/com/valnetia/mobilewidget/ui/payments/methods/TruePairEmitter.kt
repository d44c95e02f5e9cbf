/*
 * Emits one (true, null) pair, marking the status as busy with no error.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import kotlinx.coroutines.flow.FlowCollector

class TruePairEmitter {
    suspend operator fun invoke(collector: FlowCollector<Pair<Boolean, Throwable?>>) {
        collector.emit(Pair(true, null))
    }
}
