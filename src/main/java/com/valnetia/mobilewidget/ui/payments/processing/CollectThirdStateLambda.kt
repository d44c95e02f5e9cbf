package com.valnetia.mobilewidget.ui.payments.processing

internal suspend fun PaymentProcessingFragment.collectThirdState() {
    // Suspends for as long as the flow runs, handing each value to ThirdStateCollector.
    kotlinx.coroutines.flow.g.c0(viewModel.thirdStateEvents).collect(ThirdStateCollector(this))
}
