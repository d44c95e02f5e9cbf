package com.valnetia.mobilewidget.ui.payments.card_method

class StateCollectLambda(private val host: CardMethodFragment) {

    // Collects the view model's payment state into the fragment's result collector.
    suspend operator fun invoke() {
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        host.viewModel.paymentStateFlow.collect(PaymentResultCollector(host))
    }

}
