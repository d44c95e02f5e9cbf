/*
 * Fills the payment result view from the fragment's arguments. A SUCCESS status gets the close
 * button, success title, email-driven panel visibility and transaction id text. Any other status
 * gets a status text from the fragment instead.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.lifecycleScope
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.PaymentResultBinding
import kotlinx.coroutines.launch

internal class ResultUiUpdater(
    private val fragment: ProcessingFragment,
    private val binding: PaymentResultBinding,
) {


    suspend fun update() {
        // Throws when the "arg.status" argument is missing, so the fragment must be created with
        // it.
        val status = requireNotNull(fragment.requireArguments().getParcelable<ProcessingStep>("arg.status"))
        // May be null; it is passed unchanged to TransactionIdTextLambda.
        val explorerUrl = fragment.requireArguments().getString("arg.explorer_url")

        binding.doneButton.text = fragment.texts.getMessage("mobsdk.transaction_completed_close_widget")
        binding.setSuccess(status == ProcessingStep.SUCCESS)
        // Every other status, such as a failure, skips the jobs below and only gets the fragment's
        // status text.
        if (status == ProcessingStep.SUCCESS) {
            // Email visibility stops with the view. The explorer URL job below stops with
            // the view too.
            fragment.launchInViewLifecycle {
                EmailVisibilityLambda(fragment, binding, status)()
            }
            binding.amountView.text = fragment.texts.getMessage("mobsdk.transaction_completed_success_title")
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                TransactionIdTextLambda(fragment, binding, explorerUrl).invoke()
            }
        } else fragment.updateStatusText(binding, status)

        return Unit
    }

}
