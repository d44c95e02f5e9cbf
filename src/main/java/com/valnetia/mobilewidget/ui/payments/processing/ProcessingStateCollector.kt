/*
 * Skips null link responses from the view model and feeds the rest to a LinkResponseCollector
 * built on that view model.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.filterNotNull


/**
 * Collects the view model's link responses
 */
class ProcessingStateCollector(
    private val viewModel: ProcessingViewModel
) {
    suspend fun collect() {
        (viewModel.linkResponses).filterNotNull().collect(LinkResponseCollector(viewModel))
    }
}
