/*
 * Suspends for as long as the dialog's state flow is collected, handing each state to a
 * ProgressStateCollector bound to the same dialog and binding.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.databinding.AlternativePaymentBinding
import kotlinx.coroutines.CoroutineScope

// Renders the dialog view model's state flow into the progress views.
class ProgressBindingLambda(
    private val dialog: RedirectDialogFragment,
    private val binding: AlternativePaymentBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = this.dialog.viewModelLazy.value.stateFlow
        stateFlow.collect(ProgressStateCollector(this.binding, this.dialog))
    }
}
