package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

// Collects the view model's processing flag and hands true values to the fragment's collector
class ProcessingStateCollectorJob(
    private val owner: PaymentProcessingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val flow = owner.viewModel.processingFlag.distinctUntilChanged()
        // collect suspends until the flag flow ends, and false values never reach
        // ProcessingFlagCollector.
        flow.collect(TrueOnlyFlowCollector(ProcessingFlagCollector(owner)))
    }
}
