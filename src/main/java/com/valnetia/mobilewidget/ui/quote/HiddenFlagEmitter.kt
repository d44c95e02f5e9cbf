/*
 * Writes a single false to the supplied collector on every call.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

class HiddenFlagEmitter : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Boolean>) {
        flow.emit(false)
    }
}
