/*
 * Emits a single false into the given collector, then returns.
 */
package com.valnetia.mobilewidget.ui.emailcode

import kotlinx.coroutines.flow.FlowCollector

internal class EmitFalseLambda {
    suspend fun run(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
