/*
 * Drives the payment-processing screen: it reads invoice or card arguments into the
 * ProcessingViewModel, shows the view model's status as a localized title and description, and
 * turns its event flows into UI actions. While the view exists, flows deliver failures,
 * verification and cancel requests, close requests, Google Pay tokens, DDC results, challenge
 * requests and invoice ids. The fragment answers by navigating, showing a dialog, launching the
 * challenge activity or posting data back into the view model's LiveData. The host, which is the
 * parent fragment or else the activity, must implement ProcessingHost, and must implement
 * CloseWidgetListener once a close is triggered.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.WidgetAccess
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valnetia.mobilewidget.CloseWidgetListener
import com.valnetia.mobilewidget.SdkLauncher
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.core.IntentUtils
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.databinding.PaymentProcessingBinding
import com.valnetia.mobilewidget.model.local.GooglePayCard
import com.valnetia.mobilewidget.model.local.PaymentDdcData
import com.valnetia.mobilewidget.model.local.SumSubVerificationState
import com.valnetia.mobilewidget.model.local.PaymentError
import com.valnetia.mobilewidget.model.response.CardId
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import com.valnetia.mobilewidget.ui.payments.challenge.PaymentChallengeContract
import com.valnetia.mobilewidget.ui.payments.challenge.PaymentChallengeResult
import com.valnetia.mobilewidget.ui.payments.ddc.DdcCallback
import com.valnetia.mobilewidget.ui.payments.ddc.DdcHost
import kotlinx.coroutines.cancel

class PaymentProcessingFragment : BaseBindingFragment<PaymentProcessingBinding>(),
    DdcCallback, DdcHost {

    /**
     * Set in onAttach to the parent fragment, or to the activity when there is no parent fragment.
     */
    private var listener: ProcessingHost? = null

    internal val viewModel by viewModels<ProcessingViewModel>()

    /** The view model, for the DDC bridge. */
    fun processingViewModel(): ProcessingViewModel = viewModel

    /**
     * Fetched once when the fragment object is constructed, before it is attached, so the widget
     * must be obtainable at that point.
     */
    private val sumSubManager: SdkLauncher = WidgetAccess.requireWidget().sumSubManager()

    /**
     * Resolved on first use with the same parent-fragment-then-activity lookup as onAttach, and
     * throws ClassCastException at that moment if the chosen parent doesn't implement
     * CloseWidgetListener.
     */
    private val closeWidgetListener: CloseWidgetListener by lazy {
        val parent = parentFragment ?: activity
        if (parent !is CloseWidgetListener) {
            throw ClassCastException("$parent must implement ${CloseWidgetListener::class}")
        }
        parent
    }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment starts. A successful challenge closes the whole widget, while a canceled
     * one leaves this screen showing.
     */
    private val activityResultLauncher = registerForActivityResult(
        PaymentChallengeContract()
    ) { result ->
        when (result) {
            PaymentChallengeResult.SUCCESS -> closeWidgetListener.closeWidget()
            PaymentChallengeResult.CANCELED -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the activity, so a nested host must itself
        // implement ProcessingHost, or attaching fails with ClassCastException.
        val parent = parentFragment ?: activity
        if (parent !is ProcessingHost) {
            throw ClassCastException("$parent must implement ${ProcessingHost::class}")
        }
        listener = parent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There are two argument layouts. With arg.invoice_id the screen follows an existing
        // invoice and loading is switched off; without it a card payment starts. postValue
        // delivers later on the main thread, not synchronously.
        requireArguments().getString("arg.invoice_id")?.let { invoiceId ->
            viewModel.invoiceId = invoiceId
            viewModel.loading.postValue(false)
        } ?: run {
            // The card id comes from the Google Pay card when that argument is present, otherwise
            // from arg.card_id, which must then exist or requireNotNull throws
            // IllegalArgumentException.
            val googlePayCard = requireArguments().getParcelable<GooglePayCard>("arg.google_pay_card")
            viewModel.cardIdLiveData.postValue(
                googlePayCard?.cardId ?: requireNotNull(requireArguments().getString("arg.card_id"))
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled when the fragment itself is destroyed, not only its view, unless it is being
        // recreated for a configuration change and the view model is kept.
        if (activity?.isChangingConfigurations != true) {
            viewModel.scope.cancel()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PaymentProcessingBinding {
        val binding = PaymentProcessingBinding.inflate(inflater, container)
        // Tying the binding to the view lifecycle rather than the fragment's stops data-bound
        // LiveData updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    override fun bindView(binding: PaymentProcessingBinding) {
        // Renders the current status immediately. Later status changes are followed only if the
        // view model is waiting at bind time; otherwise this first render stays.
        renderStatus(binding, viewModel.status.value)

        if (viewModel.waiting.value) {
            launchInViewLifecycle {
                viewModel.status.collect { status ->
                    renderStatus(binding, status)
                }
            }
        }
        // Example: with waiting true and status PROCESSING this picks the waiting-confirmation
        // keys, the same pair renderStatus chooses for that case.
        val (title, description) = if (viewModel.waiting.value) {
            "mobsdk.transaction_waiting_confirmation_title" to "mobsdk.transaction_waiting_confirmation_description"
        } else {
            "mobsdk.transaction_processing_title" to "mobsdk.transaction_processing_description"
        }
        if (viewModel.status.value == PaymentProcessingStatus.PROCESSING) {
            binding.title.text = localization.getMessage(title)
            binding.description.text = localization.getMessage(description)
        }
    }

    override fun onBindingReady(binding: PaymentProcessingBinding, savedInstanceState: Bundle?) {
        // Each flow gets its own coroutine, so one suspended handler, such as showFailure awaiting
        // the error code, doesn't hold up the others.
        launchInViewLifecycle {
            viewModel.failedInvoiceId.collect { invoiceId ->
                showFailure(invoiceId)
            }
        }
        launchInViewLifecycle {
            viewModel.verificationRequests.collect { verification ->
                cancelTransaction(verification)
            }
        }
        launchInViewLifecycle {
            viewModel.cancelRequests.collect {
                // A cancel request ends the same way as confirming the cancel dialog, with a close
                // event posted to the view model.
                viewModel.closeEvent.postValue(Unit)
            }
        }
        launchInViewLifecycle {
            viewModel.googlePayTokens.collect { token ->
                postGooglePayAction(token)
            }
        }
        launchInViewLifecycle {
            // DDC results come back through the view model and are paired with the card arguments
            // in submitCardPayment.
            viewModel.ddcResults.collect { data ->
                submitCardPayment(data)
            }
        }
        // Launched on the view's lifecycle, like the other collectors.
        launchInViewLifecycle {
            viewModel.challengeRequests.collect {
                // The challenge outcome arrives in the callback given to activityResultLauncher.
                activityResultLauncher.launch(it)
            }
        }
        launchInViewLifecycle {
            viewModel.closeRequests.collect {
                closeWidgetListener.closeWidget()
            }
        }
        launchInViewLifecycle {
            // Each emitted invoice id rebuilds the details link text.
            viewModel.detailsInvoiceId.collect { invoiceId ->
                renderDetailsLink(binding, invoiceId)
            }
        }
    }

    /**
     * Loads the failure reason and hands the failed transaction over to the host.
     */
    private suspend fun showFailure(invoiceId: String) {
        // Suspends until the error code is loaded, so navigation waits for it. The host must be a
        // WidgetHostActivity, or the cast throws ClassCastException.
        val errorCode = viewModel.loadErrorCode()
        (listener as WidgetHostActivity).navigateToStep(PaymentError(errorCode))
    }

    override fun submitCardPayment(data: PaymentDdcData) {
        // Both arg.card_id and arg.cvv must be present, or IllegalArgumentException is thrown
        // before anything is posted.
        val cardId = requireNotNull(requireArguments().getString("arg.card_id"))
        val cvv = requireNotNull(requireArguments().getString("arg.cvv"))
        viewModel.ddcData.postValue(ProcessingSubmit(CardId(cardId, cvv), data))
    }

    /**
     * User confirmed OK that he wants to cancel his transaction
     */
    private fun onCancelDialogClick(dialog: DialogInterface, which: Int) {
        viewModel.closeEvent.postValue(Unit)
    }

    override fun postGooglePayAction(token: String) {
        // Requires the arg.google_pay_card argument, otherwise requireNotNull throws
        // IllegalArgumentException.
        val card = requireNotNull(requireArguments().getParcelable<GooglePayCard>("arg.google_pay_card"))
        viewModel.googlePayState.postValue(GPayWithReferenceState(card, token))
    }

    internal fun renderStatus(binding: PaymentProcessingBinding, status: PaymentProcessingStatus) {
        // Maps each status to a pair of localization keys, and only PAYMENT_PENDING has no
        // description key.
        val (title, description) = when (status) {
            PaymentProcessingStatus.CRYPTO_PAYOUT ->
                "mobsdk.transaction_crypto_payout_title" to "mobsdk.transaction_crypto_payout_description"
            PaymentProcessingStatus.CRYPTO_PAYMENT_REVIEW ->
                "mobsdk.transaction_crypto_payment_review_title" to "mobsdk.transaction_crypto_payment_review_description"
            PaymentProcessingStatus.PAYMENT_PENDING -> "mobsdk.transaction_payment_pending_title" to null
            PaymentProcessingStatus.PROCESSING -> if (viewModel.waiting.value) {
                "mobsdk.transaction_waiting_confirmation_title" to "mobsdk.transaction_waiting_confirmation_description"
            } else {
                "mobsdk.transaction_processing_title" to "mobsdk.transaction_processing_description"
            }
        }
        binding.title.text = localization.getMessage(title)
        // Example: PAYMENT_PENDING yields a null description, so the description view is hidden
        // and its text is set to an empty string rather than keeping an earlier status's text.
        binding.description.isVisible = description != null
        binding.description.text = description?.let { localization.getMessage(it) }.orEmpty()
    }

    private fun renderDetailsLink(binding: PaymentProcessingBinding, invoiceId: String) {
        binding.blockexplorerLink.apply {
            // Without LinkMovementMethod the clickable span in the text wouldn't respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = SpanTextFactory.createLinkText(
                context = requireContext(),
                text = localization.getMessage("mobsdk.transaction_view_details"),
                link = localization.getMessage("mobsdk.transaction_view_details_link"),
                onClick = { IntentUtils.openUrl(this@PaymentProcessingFragment, ValnetiaConstants.buildInvoiceLink(invoiceId, false)) }
            )
        }
    }

    private fun cancelTransaction(verification: SumSubVerificationState) {
        // The dialog can't be dismissed by back or outside taps, so the user must choose one of
        // the two buttons.
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(localization.getMessage("mobsdk.sum_sub_cancel_transaction_title"))
            .setMessage(localization.getMessage("mobsdk.sum_sub_cancel_transaction_desc"))
            .setPositiveButton(localization.getMessage("mobsdk.sum_sub_cancel_transaction_confirm")) { dialog, which ->
                onCancelDialogClick(dialog, which)
            }
            .setNegativeButton(localization.getMessage("mobsdk.sum_sub_cancel_transaction_decline")) { _, _ ->
                sumSubManager.launch(
                    requireActivity(),
                    verification,
                    { cancelTransaction(verification) },
                    { viewModel.closeEvent.postValue(Unit) }
                )
            }.show()
    }
}
