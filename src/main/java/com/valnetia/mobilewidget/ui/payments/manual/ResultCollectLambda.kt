package com.valnetia.mobilewidget.ui.payments.manual

import kotlinx.coroutines.flow.take

internal class ResultCollectLambda(
    private val viewModel: ManualPaymentFragment
) {
    suspend operator fun invoke() {
        val booleanFlow = viewModel.viewModel.resultSharedFlow
        // Wraps the shared result flow, and whatever passes take(1) opens the processing screen.
        val manualPaymentFlowWrapper = ManualPaymentFlowWrapper(booleanFlow)
        manualPaymentFlowWrapper
            .take(1)
            .collect(
                ResultNavigationCollector(
                    viewModel
                )
            )
    }
}
