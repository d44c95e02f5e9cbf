/*
 * Emits one false into the given collector per invocation, then returns.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

class DisabledFlagEmitter : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Boolean>) {
        flow.emit(false)
    }
}
