/*
 * Reacts to the card view model's payment states by running card processing or error handling in
 * the fragment.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.lifecycleScope
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PaymentResultCollector(private val parent: CardMethodFragment): FlowCollector<UiState?> {

    // On error launches on the lifecycle scope; while loading processes the card and handles its status.
    override suspend fun emit(result: UiState?) {
        // Any other state, including null, is ignored.
        when (result) {
            is UiStateError -> parent.lifecycleScope.launch { parent.handleStatus(null) }
            is LoadingUiState -> {
                // processCard runs inside emit, so collection of later states waits until it
                // returns.
                val status = parent.viewModel.processCard()
                // The returned status, not the UI state, decides what the fragment does next.
                parent.handleStatus(status)
            }
            else -> {}
        }
    }

}
