/*
 * Starts a collector in the given scope that copies each billingAddressFlag value into the state
 * input through BillingLabelUpdater.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BillingLabelObserverLambda(
    private val activity: AddCardActivity,
    private val binding: ActivityAddCardBinding
) {
    /**
     * The collection lasts as long as scope. Each call launches another collector, so calling it
     * twice writes the label twice per change.
     */
    operator fun invoke(scope: CoroutineScope) {
        activity.viewModel().billingAddressFlag
            .asFlow()
            .onEach(BillingLabelUpdater(binding)::invoke)
            .launchIn(scope)
    }
}
