/*
 * Emits a single false to the given collector, then returns.
 */
package com.valnetia.mobilewidget.ui.trustly

import kotlinx.coroutines.flow.FlowCollector

class EmitFalseFlowLambda {
    suspend operator fun invoke(flow: FlowCollector<Boolean>) {
        flow.emit(false)
    }
}
