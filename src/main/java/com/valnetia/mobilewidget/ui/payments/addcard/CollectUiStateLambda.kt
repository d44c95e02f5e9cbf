/*
 * Turns the view model's navigation channel into a flow and passes each received event to an
 * AddCardEventCollector bound to the activity.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

class CollectUiStateLambda(
    private val activity: AddCardActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // receiveAsFlow consumes the channel, so each event reaches only one collector.
        activity.viewModel.navigationChannel
            .receiveAsFlow()
            .collect(AddCardEventCollector(activity))
    }
}
