package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.CoroutineScope

// Collects the view model's quote state and hands it to StatusCollector.
class StateCollectLambda2(
    private val viewModel: BaseCardMethodFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as quoteStateHolder keeps emitting.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModel.quoteStateHolder.collect(
            StatusCollector(this.viewModel)
        )
    }
}
