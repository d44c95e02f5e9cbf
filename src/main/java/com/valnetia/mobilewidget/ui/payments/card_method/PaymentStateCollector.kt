package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.CoroutineScope

internal class PaymentStateCollector(private val fragment: CardMethodFragment) {

    /**
     * Suspends while collection lasts; SelectedMethodFlowCollector handles each value.
     */
    suspend fun invoke(coroutineScope: CoroutineScope) = with(fragment) {
        kotlinx.coroutines.flow.g.c0(viewModel.value.selectedMethodLiveData)
            .collect(SelectedMethodFlowCollector(fragment))
    }
}
