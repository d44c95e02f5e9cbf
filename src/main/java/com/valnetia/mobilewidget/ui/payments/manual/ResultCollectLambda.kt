package com.valnetia.mobilewidget.ui.payments.manual

import kotlinx.coroutines.flow.n0

internal class ResultCollectLambda(
    private val viewModel: ManualPaymentFragment
) {
    suspend operator fun invoke() {
        val booleanFlow = viewModel.viewModel.value.resultSharedFlow
        // Wraps the shared result flow, and whatever passes n0(1) opens the processing screen.
        val manualPaymentFlowWrapper = ManualPaymentFlowWrapper(booleanFlow)
        manualPaymentFlowWrapper
            .n0(1)
            .collect(
                ResultNavigationCollector(
                    viewModel
                )
            )
    }
}
