/*
 * Drives the countdown bar and seconds label from payment method states, and closes the redirect
 * dialog when the countdown ends. Idle resets both views to zero. Running shows elapsed time
 * against the state's max. CountdownFinished fills the bar and then dismisses.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.databinding.AlternativePaymentBinding
import kotlinx.coroutines.flow.FlowCollector

class ProgressStateCollector(
    private val binding: AlternativePaymentBinding,
    private val dialog: RedirectDialogFragment
) : FlowCollector<PaymentMethodState> {

    override suspend fun emit(value: PaymentMethodState) {
        when (value) {
            is IdleState -> {
                binding.progressIndicator.setProgressCompat(0, true)
                binding.secondsText.text = "0"
            }
            is RunningState -> {
                // The bar counts up while the label counts down: with max 30 and remaining 12,
                // progress is 18 and the text is "12".
                val secondsPassed = value.max - value.remaining
                binding.progressIndicator.max = value.max
                binding.progressIndicator.setProgressCompat(secondsPassed, true)
                binding.secondsText.text = value.remaining.toString()
            }
            is CountdownFinishedState -> {
                binding.progressIndicator.setProgressCompat(binding.progressIndicator.max, true)
                binding.secondsText.text = "0"
                dialog.dismissEvent = DismissEventType.Dismissed
                dialog.dismiss()
            }
        }
    }
}
