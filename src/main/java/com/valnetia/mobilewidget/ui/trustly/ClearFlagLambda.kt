/*
 * A suspend function object that emits exactly one false into the Boolean collector it receives.
 */
package com.valnetia.mobilewidget.ui.trustly

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits false to the collector.
 */
internal class ClearFlagLambda :
    suspend (FlowCollector<Boolean>) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Boolean>
    ) {
        // Nothing else is emitted.
        collector.emit(false)
    }
}
