package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.CoroutineScope

// Collects the view model's event flow and hands each event to EventCollector.
class FirstCollectLambda(
    private val viewModel: AltCardMethodFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the event flow completes or this coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (this.viewModel.viewModel.eventChannel).receiveAsFlow().collect(EventCollector(this.viewModel))
    }
}
