/*
 * Builds a suspending block that collects the fragment view model's statusFlow with
 * PaymentResponseCollector.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.CoroutineScope

fun ProcessingStateLambda(fragment: PaymentProcessingFragment): suspend (CoroutineScope) -> Any =  {
    fragment.viewModel.statusFlow.collect(PaymentResponseCollector(fragment))
}
