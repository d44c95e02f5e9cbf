/*
 * Collects the parent view model's resultLiveData as a flow and hands each value to a
 * PaymentEventCollector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope

class ObserveStateLambda(
    private val parentViewModel: PaymentMethodViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        return parentViewModel.resultLiveData.asFlow().collect(PaymentEventCollector(parentViewModel))
    }
}
