package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Waits for the close event, dismisses the SDK and continues in the fragment's scope.
 */
class SdkDismissAction(
    private val fragment: PaymentProcessingFragment,
) {
    suspend fun acknowledgeClosing() {
        // Waits for the first close event only; later events are ignored by this call.
        CloseEventFlow(fragment.viewModel.closeEvents).first()
        fragment.sdkLauncher.finished = true
        // With no SDK instance, only the flag is set and the follow-up still runs.
        fragment.sdkLauncher.sdk?.dismiss()
        // Runs apart from this call and is cancelled with the fragment's lifecycle.
        fragment.lifecycleScope.launch(block = PostDismissAction(fragment))
    }
}
