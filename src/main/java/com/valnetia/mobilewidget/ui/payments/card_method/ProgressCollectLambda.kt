package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.CoroutineScope

// Collects the view model's retry flow and hands each item to ErrorToastCollector.
class ProgressCollectLambda(
    private val viewModel: BaseCardMethodFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the retry flow completes or this coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (this.viewModel.viewModel.retryChannel).receiveAsFlow().collect(ErrorToastCollector(this.viewModel))
    }
}
