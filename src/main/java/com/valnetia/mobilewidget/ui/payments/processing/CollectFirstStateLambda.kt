package com.valnetia.mobilewidget.ui.payments.processing

/**
 * Suspends for as long as the flow runs, handing each value to FirstStateCollector.
 */
internal suspend fun PaymentProcessingFragment.collectFirstState() {
    kotlinx.coroutines.flow.g.c0(viewModel.firstStateEvents).collect(FirstStateCollector(this))
}
