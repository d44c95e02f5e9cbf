/*
 * Suspending action that emits exactly one false value into the collector it is given.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.FlowCollector

class EmitFalseLambdaB : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
