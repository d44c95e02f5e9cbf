/*
 * A flow body that emits exactly one false value to the collector it is given.
 */
package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.flow.FlowCollector

class FlagEmitter : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
