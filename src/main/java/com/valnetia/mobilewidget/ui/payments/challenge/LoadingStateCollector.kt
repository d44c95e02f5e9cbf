/*
 * Forwards each emitted Boolean to the payment challenge binding as its loading flag, with no
 * filtering.
 */
package com.valnetia.mobilewidget.ui.payments.challenge

import com.valnetia.mobilewidget.databinding.PaymentChallengeBinding
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(private val binding: PaymentChallengeBinding) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        binding.setLoading(value)
    }
}
