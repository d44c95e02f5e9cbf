package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.asFlow

/**
 * Collects the view model's flag data as a flow.
 */
class FlagDataObserver(
    private val viewModel: ProcessingViewModel
) {
    /**
     * Suspends until the calling coroutine is cancelled, since the flow never completes.
     */
    suspend fun setupObserver() {
        val flagFlow = viewModel.flagData.asFlow()
        flagFlow.collect(FlagDataCollector(viewModel))
    }
}
