/*
 * Maps indexed ticks to countdown states and forwards each state to a downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.FlowCollector

class IndexedFlowMapper(
    private val downstream: FlowCollector<Any>,
    private val index: Int
) : FlowCollector<IndexedValue<Unit>> {
    /**
     * With index 3, ticks 0, 1 and 2 give remaining counts 3, 2 and 1, and tick 3 gives
     * CountdownFinishedState.
     */
    override suspend fun emit(value: IndexedValue<Unit>) = downstream.emit(
        if (value.index == index) CountdownFinishedState
        else RunningState(index, index - value.index)
    )
}
