/*
 * Builds a suspending block that runs the view model's stateFlow through StateMapperFlow and
 * StateMappingFlow, then collects the result with StateCollector.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

/**
 * Lambda to collect the stateFlow from ProcessingViewModel
 */
fun CollectStateLambda(viewModel: ProcessingViewModel): suspend (CoroutineScope) -> Any {
    return {
        // Repeats from StateMapperFlow are dropped before StateMappingFlow sees them.
        val source = StateMappingFlow(
            (StateMapperFlow(viewModel.stateFlow)).distinctUntilChanged()
        )
        flow(CollectFlowLambda(source, viewModel)).collect(StateCollector(viewModel))
    }
}
