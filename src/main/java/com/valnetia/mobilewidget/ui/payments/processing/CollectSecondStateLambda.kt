package com.valnetia.mobilewidget.ui.payments.processing

/**
 * Suspends for as long as the flow runs, handing each value to SecondStateCollector.
 */
internal suspend fun PaymentProcessingFragment.collectSecondState() {
    kotlinx.coroutines.flow.g.c0(viewModel.secondStateEvents).collect(SecondStateCollector(this))
}
