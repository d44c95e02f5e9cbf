/*
 * Collects the view model's selectedMethodLiveData channel as a flow into a
 * SelectedMethodFlowCollector, suspending until the channel closes or the coroutine is cancelled.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.CoroutineScope

internal class PaymentStateCollector(private val fragment: CardMethodFragment) {

    suspend fun invoke(coroutineScope: CoroutineScope) = with(fragment) {
        (viewModel.value.selectedMethodLiveData).receiveAsFlow()
            .collect(SelectedMethodFlowCollector(fragment))
    }
}
