/*
 * Collects the fragment viewModel's detailsFlow into a collector built by
 * newManualPaymentButtonCollector from the loading button and the fragment; invoke suspends while
 * collecting.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton

internal class LoadingButtonCollectLambda(
    private val viewModel: ManualPaymentFragment,
    private val loadingButton: ValnetiaLoadingButton
) {
    suspend operator fun invoke() {
        viewModel.viewModel.detailsFlow.collect(
            newManualPaymentButtonCollector(
                loadingButton,
                viewModel
            )
        )
    }
}
