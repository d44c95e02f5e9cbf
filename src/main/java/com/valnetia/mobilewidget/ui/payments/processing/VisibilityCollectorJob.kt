/*
 * Renders every status from the fragment's view model through a ProcessingVisibilityCollector
 * bound to the given binding.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.databinding.PaymentProcessingBinding
import kotlinx.coroutines.CoroutineScope

// Collects the view model's status updates into the visibility collector
class VisibilityCollectorJob(
    private val fragment: PaymentProcessingFragment,
    private val binding: PaymentProcessingBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Returns only when the status flow completes or the calling coroutine is cancelled.
        fragment.viewModel.status.collect(
            ProcessingVisibilityCollector(fragment, binding)
        )
    }
}
