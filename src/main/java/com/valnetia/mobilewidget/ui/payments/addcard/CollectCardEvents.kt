/*
 * Suspends while collecting the view model's card events, passing each one to a CardEventCollector
 * built on that view model.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.CoroutineScope

internal class CollectCardEvents(
    private val viewModel: AddCardSellViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.cardEvents.collect(CardEventCollector(viewModel))
    }
}
