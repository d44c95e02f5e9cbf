/*
 * Sets the result panel's visibility and title text each time the email flag emits.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.core.view.isVisible
import com.valnetia.mobilewidget.databinding.PaymentResultBinding
import kotlinx.coroutines.flow.FlowCollector

internal class StatusEmailCollector(
    private val binding: PaymentResultBinding,
    private val status: ProcessingStep,
    private val fragment: ProcessingFragment,
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // The panel is visible only for a true value on a SUCCESS screen; false or null hides it.
        binding.resultPanel.isVisible = value == true && status == ProcessingStep.SUCCESS
        // The title is set on every emission, whether or not the panel is shown.
        binding.titleView.text = fragment.texts.getMessage("mobsdk.transaction_completed_zh_email")

        return Unit
    }

}
