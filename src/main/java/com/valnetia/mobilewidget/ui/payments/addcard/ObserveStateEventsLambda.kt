/*
 * Feeds every billingAddressLiveData value, read as a flow, into StateEventCollector and suspends
 * while collecting.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.asFlow

class ObserveStateEventsLambda(
    private val viewModel: AddCardViewModel
) {
    suspend operator fun invoke() {
        viewModel.billingAddressLiveData
            .asFlow()
            .collect(StateEventCollector(viewModel))
    }
}
