/*
 * Flow-builder block that emits one null state to the given collector and then returns.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.FlowCollector

class NullEmitLambda() : suspend (FlowCollector<SelectableState?>) -> Unit {
    override suspend operator fun invoke(p1: FlowCollector<SelectableState?>) {
        p1.emit(null)
    }
}
