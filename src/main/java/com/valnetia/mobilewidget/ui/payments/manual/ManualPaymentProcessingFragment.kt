/*
 * Shows the waiting screen for a manual payment with localized texts and wires its two buttons to
 * cancelling and going back. Once the view is bound, two coroutines tied to the view lifecycle
 * start. One hands every view-model event to PaymentEventCollector. The other watches stateFlow
 * and, on its first true value, lets ResultHandler navigate to the processing step. Cancelling
 * first asks for confirmation in a dialog, then signals the view model by sending Unit on its
 * channel.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.FragmentValnetiaManualPaymentWaitingBinding
import com.valnetia.mobilewidget.model.local.ManualPayment
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.map
import com.valnetia.mobilewidget.ui.WidgetHostActivity

class ManualPaymentProcessingFragment : BaseBindingFragment<FragmentValnetiaManualPaymentWaitingBinding>() {

    companion object {
        const val NO_REQUEST_CODE = 0
    }

    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation while the fragment
     * itself lives.
     */
    internal val viewModel: ManualPaymentBaseViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentValnetiaManualPaymentWaitingBinding.inflate(layoutInflater)

    override fun bindView(binding: FragmentValnetiaManualPaymentWaitingBinding) {
        binding.title.text = localization.getMessage("mobsdk.manual_payment_processing_title")
        binding.description.text = localization.getMessage("mobsdk.manual_payment_processing_description")
        binding.secondaryButton.setTitle(localization.getMessage("mobsdk.manual_payment_processing_go_back"))
        binding.primaryButton.setTitle(localization.getMessage("mobsdk.manual_payment_cancel"))
    }

    override fun onBindingReady(binding: FragmentValnetiaManualPaymentWaitingBinding, savedInstanceState: Bundle?) {
        setupListeners(binding)
    }

    private fun setupListeners(binding: FragmentValnetiaManualPaymentWaitingBinding) {
        binding.apply {
            // Binding expressions are tied to the view lifecycle, so they stop updating once the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@ManualPaymentProcessingFragment.viewModel)
            primaryButton.setOnClickListener {
                confirmCancel()
            }
            secondaryButton.setOnClickListener {
                goBack()
            }
        }
        launchInViewLifecycle {
            viewModel.eventFlow.collect(PaymentEventCollector(this@ManualPaymentProcessingFragment))
        }
        launchInViewLifecycle {
            // Navigate once, on the first true value
            viewModel.stateFlow.filter { it == true }.map { true }.take(1).collect(ResultHandler(this@ManualPaymentProcessingFragment))
        }
    }

    private fun confirmCancel() {
        CancelPaymentDialog.showCancelDialog(this, localization) {
            cancelPayment()
        }
    }

    private fun cancelPayment() {
        // trySend never suspends; if the channel cannot take the value right now, the failed
        // result is ignored and this cancel request is dropped.
        viewModel.channel.trySend(Unit)
    }

    private fun goBack() {
        (parentFragment ?: activity).let {
            // The host is the parent fragment if present, otherwise the activity; it must
            // implement ManualPaymentHost and also be a WidgetHostActivity, or a cast throws
            // ClassCastException.
            it as? ManualPaymentHost
                ?: throw ClassCastException("$it must implement ${ManualPaymentHost::class}")
        }
            .let { it as WidgetHostActivity }
            .navigateToStep(step = ManualPayment.INSTANCE)
    }
}
