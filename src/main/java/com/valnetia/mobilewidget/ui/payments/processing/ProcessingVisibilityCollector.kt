package com.valnetia.mobilewidget.ui.payments.processing

import android.view.View
import com.valnetia.mobilewidget.databinding.PaymentProcessingBinding
import kotlinx.coroutines.flow.F
import kotlinx.coroutines.flow.FlowCollector

// Renders each status and updates the block explorer link's visibility
class ProcessingVisibilityCollector(
    private val fragment: PaymentProcessingFragment,
    private val binding: PaymentProcessingBinding
) : FlowCollector<PaymentProcessingStatus> {
    override suspend fun emit(value: PaymentProcessingStatus) = updateVisibility(value)

    suspend fun updateVisibility(state: PaymentProcessingStatus) {
        // The status is rendered on every emission, before the link visibility is decided.
        fragment.renderStatus(binding, state)
        // The link is shown only for the first status, with the flag set and a transaction that allows it
        if (state.ordinal == 0) {
            val viewModelValue = fragment.viewModel.isMockFlow
            val isMockFlow = viewModelValue.value
            if (isMockFlow) {
                val transaction = fragment.viewModel.transaction.F()
                // Even with the flag set, an isEusd transaction keeps the link hidden.
                binding.blockExplorerLink.visibility = if (transaction.isEusd) View.GONE else View.VISIBLE
                return
            }
        }
        // Every other path ends here, so the link hides again once a status with a nonzero ordinal
        // arrives.
        binding.blockExplorerLink.visibility = View.GONE
    }
}
