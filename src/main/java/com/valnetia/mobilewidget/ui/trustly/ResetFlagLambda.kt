/*
 * A suspend function object that sends a single false to the given Boolean collector, then
 * returns.
 */
package com.valnetia.mobilewidget.ui.trustly

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits false to the collector.
 */
internal class ResetFlagLambda :
    suspend (FlowCollector<Boolean>) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Boolean>
    ) {

        // One emission only; collector suspension propagates here.
        collector.emit(false)
    }
}
