package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.CoroutineScope

/**
 * Collect lambda for the event flow
 */
fun StateCollectLambda(fragment: PaymentProcessingFragment): suspend (CoroutineScope) -> Any {
    return {
        // StatusCollector for this fragment handles eventFlow values passed on by the wrapping
        // call.
        kotlinx.coroutines.flow.g.c0(fragment.viewModel.eventFlow).collect(StatusCollector(fragment))
    }
}
