/*
 * A flow block that emits one false value to the collector it is given and then completes.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import kotlinx.coroutines.flow.FlowCollector

internal class EmitFalseAgain : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
