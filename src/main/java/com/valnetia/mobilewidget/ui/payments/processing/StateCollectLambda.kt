/*
 * Builds a suspending block that receives the view model's eventFlow channel as a flow and hands
 * each event to StatusCollector.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collect lambda for the event flow
 */
fun StateCollectLambda(fragment: PaymentProcessingFragment): suspend (CoroutineScope) -> Any {
    return {
        (fragment.viewModel.eventFlow).receiveAsFlow().collect(StatusCollector(fragment))
    }
}
