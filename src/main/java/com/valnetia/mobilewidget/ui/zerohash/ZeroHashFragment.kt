/*
 * Runs an agreement step before submitting a payment. The checkbox state is mirrored into the view
 * model's loadingFlow, and the continue button reads it as the agreement flag. The button then
 * launches a submission in the view model's scope that writes loading, error and confirmation into
 * uiStateFlow. The fragment collects that flow for its view lifecycle and renders each state. On
 * confirmation it hands the stored response to the host activity. The host must implement
 * CheckHost, and this is checked at attach.
 */
package com.valnetia.mobilewidget.ui.zerohash

import android.content.Context
import com.valnetia.mobilewidget.ui.check.CheckHost
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.usecase.SubmitPaymentLambda
import com.valnetia.mobilewidget.core.IntentUtils
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.databinding.ZeroHashAgreementBinding
import com.valnetia.mobilewidget.model.local.PaymentProcessing
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * ZeroHash confirmation screen. Once the user agrees and continues, the payment is
 * submitted and the resulting response is handed to the host.
 */
internal class ZeroHashFragment : BaseBindingFragment<ZeroHashAgreementBinding>() {

    /**
     * Because the view model is scoped to this fragment, the job and flows outlive view
     * recreation.
     */
    private val viewModel: ZeroHashViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ZeroHashAgreementBinding {
        val result = ZeroHashAgreementBinding.inflate(inflater, container)
        result.lifecycleOwner = viewLifecycleOwner
        // LinkMovementMethod is needed for the clickable spans in linkText to react to taps.
        result.loader.linkText.movementMethod = LinkMovementMethod()
        // Any change to the checkbox clears notAgreed and hides the error text at once, whether it
        // was checked or unchecked.
        result.loader.checkBox.addOnCheckedStateChangedListener { checkbox, _ ->
            viewModel.loadingFlow.value = checkbox.isChecked
            viewModel.uiStateFlow.update { it.copy(notAgreed = false) }
            result.loader.titleText.visibility = View.GONE
        }
        result.button.setOnClickListener {
            val viewModel = viewModel
            val job = viewModel.job
            // Ignore repeated clicks while a submission is still running
            if (job == null || !job.isActive) {
                // The stored job is what the click guard checks. The job runs in viewModelScope,
                // so the submission is not cancelled when the view is destroyed.
                viewModel.job = viewModel.viewModelScope.launch {
                    // If the box is unchecked, the job only sets notAgreed, which handleState
                    // turns into the visible error text, and no submission is made.
                    if (!viewModel.loadingFlow.value) {
                        viewModel.uiStateFlow.update { it.copy(notAgreed = true, confirmationError = null) }
                        return@launch
                    }
                    viewModel.uiStateFlow.update {
                        it.copy(loading = true, confirmationError = null, notAgreed = false)
                    }
                    // An ErrorResult stores its error for handleState to show as a toast. A
                    // SuccessResult marks the state confirmed, which triggers delivery.
                    when (val submitResult = viewModel.useCase.execute { SubmitPaymentLambda(viewModel.useCase).invoke() }) {
                        is ErrorResult<*> -> viewModel.uiStateFlow.update {
                            it.copy(loading = false, confirmationError = submitResult.error)
                        }
                        is SuccessResult<*> -> viewModel.uiStateFlow.update {
                            it.copy(loading = false, confirmed = true)
                        }
                    }
                }
            }
        }
        return result
    }

    override fun bindView(binding: ZeroHashAgreementBinding) {
        binding.disclaimerText.text = localization.getMessage("mobsdk.zero_hash_confirmation_title")
        binding.ztermsText.text = localization.getMessage("mobsdk.zero_hash_confirmation_subtitle")
        binding.button.setTitle(localization.getMessage("mobsdk.widget_button_continue"))
        binding.loader.titleText.text = localization.getMessage("mobsdk.zero_hash_confirmation_error")
        // Both link callbacks cast the tapped value to String before opening it as a URL.
        binding.loader.linkText.text = ZeroHashSpans.buildAgreementText(
            localization,
            requireContext(),
            { url: Any? -> IntentUtils.openUrl(this, url as String) },
            { url: Any? -> IntentUtils.openUrl(this, url as String) }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check runs at attach time, so a host that does not implement CheckHost fails before
        // any view is built.
        val parent = (parentFragment ?: activity)
        if (parent !is CheckHost) {
            throw ClassCastException("$parent must implement ${CheckHost::class}")
        }
    }

    override fun onBindingReady(binding: ZeroHashAgreementBinding, savedInstanceState: Bundle?) {
        launchInViewLifecycle {
            // Each uiStateFlow emission is rendered while the view lifecycle is active.
            viewModel.uiStateFlow.onEach { handleState(it) }.launchIn(this)
        }
    }

    private fun handleState(state: ZeroHashState) {
        val binding = requireBinding()
        binding.button.isEnabled = !state.loading
        binding.button.setLoading(state.loading)
        binding.loader.checkBox.isEnabled = !state.loading
        binding.loader.titleText.visibility =
            if (state.notAgreed) View.VISIBLE else View.GONE

        // Nothing here resets confirmed, so any later emission with it still set calls
        // deliverResult again.
        if (state.confirmed) {
            deliverResult()
        }
        // The checkbox listener's update keeps confirmationError, so the toast can appear again
        // after a failure.
        if (state.confirmationError != null) {
            Toast.makeText(
                requireContext(),
                ErrorMessages.getErrorMessage(localization, state.confirmationError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Confirmed: opens payment processing when requested by the arguments,
     * otherwise hands the payment response to the host.
     */
    private fun deliverResult() {
        // Both branches below then cast the host to WidgetHostActivity.
        val host = parentFragment ?: activity
        if (host !is CheckHost) {
            throw ClassCastException("$host must implement ${CheckHost::class}")
        }
        // If the view model holds no response, nothing is delivered.
        val result = viewModel.stateFlow.value ?: return
        // When the argument is missing or false, the response is handed over with
        // onResponseUpdated. Only an explicit true routes to payment processing keyed by the
        // response's invoiceId.
        if (arguments?.getBoolean("ARG_PAYMENT_PROCESSING") == true) {
            (host as WidgetHostActivity).onTransactionCreated(PaymentProcessing(result.invoiceId))
        } else {
            (host as WidgetHostActivity).onResponseUpdated(result)
        }
    }
}
