package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.asFlow

/**
 * Collects the view model's status data as a flow.
 */
class StatusDataObserver(
    private val viewModel: ProcessingViewModel
) {
    /**
     * Suspends until the calling coroutine is cancelled; the flow never completes.
     */
    suspend fun setupObserver() {
        val statusFlow = viewModel.statusData.asFlow()
        statusFlow.collect(StatusDataCollector(viewModel))
    }
}
