/*
 * Works as a suspending function of a collector and a nullable string. It runs
 * profileSettingsUseCase with a block that wraps ResolveProcessorLambda and emits the result
 * unchanged.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.usecase.ResolveProcessorLambda
import kotlinx.coroutines.flow.FlowCollector

// Runs the use case for the given value and emits its result
class PaymentDetailsLoader(
    private val viewModel: ProcessingViewModel
) : suspend (FlowCollector<Any?>, String?) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        state: String?
    ) {
        // A null state is not checked here and goes straight into ResolveProcessorLambda.
        val result = viewModel.profileSettingsUseCase.execute(
            { ResolveProcessorLambda(viewModel.profileSettingsUseCase, state).invoke() }
        )
        collector.emit(result)
    }
}
