/*
 * Emits a single null into the given collector, then returns.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

class InitialNullEmitter {

    suspend operator fun invoke(collector: FlowCollector<Nothing?>) {
        collector.emit(null)
    }
}
