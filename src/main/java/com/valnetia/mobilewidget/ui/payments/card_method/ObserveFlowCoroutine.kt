/*
 * Collects the view model's methods LiveData as a flow and hands each value, with the card
 * binding, to ListCollector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.databinding.CardPaymentMethodBinding

class ObserveFlowCoroutine(private val owner: BaseCardMethodFragment, private val binding: CardPaymentMethodBinding) {
    suspend operator fun invoke() {
        // The flow never completes on its own, so this call suspends until its coroutine is
        // cancelled.
        owner.viewModel.methodsLiveData.asFlow().collect(ListCollector(binding, owner))
    }
}
