/*
 * Emits one (false, null) pair: no activity and no error, in StatusCombineLambda's pair shape.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import kotlinx.coroutines.flow.FlowCollector

class FalsePairEmitter {
    suspend operator fun invoke(collector: FlowCollector<Pair<Boolean, Throwable?>>) {
        collector.emit(Pair(false, null))
    }
}
