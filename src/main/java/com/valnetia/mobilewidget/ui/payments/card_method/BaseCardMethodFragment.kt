/*
 * Base screen for picking a payment card or method, where subclasses supply the adapter, view
 * model and texts, and this class wires them to a RecyclerView and to its host. onAttach takes the
 * Navigator and WidgetEventSink from the parent fragment or activity. onCreate seeds the view
 * model's card form error from the arguments, and inflateBinding and bindView set up the list.
 * onBindingReady then starts view-lifecycle collectors that feed view model flows into the
 * adapter, the host's loading indicator and navigation, so navigator and hostCallbacks must be set
 * before those collectors run.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.databinding.CardPaymentMethodBinding
import com.valnetia.mobilewidget.ui.WidgetEventSink
import com.valnetia.mobilewidget.ui.core.KeyboardHidingScrollListener
import com.valnetia.mobilewidget.ui.core.LastItemSkippingDivider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class BaseCardMethodFragment : BaseBindingFragment<CardPaymentMethodBinding>() {

    abstract val adapter: PaymentMethodsAdapter

    abstract val viewModel: PaymentMethodViewModel

    lateinit var navigator: Navigator

    lateinit var hostCallbacks: WidgetEventSink

    abstract val title: String

    abstract val bodyText: String

    abstract val description: String

    /**
     * Created as a property initializer, so it is registered before the fragment is created, as
     * the Activity Result API requires. Only a RESULT_OK result whose intent PaymentData can parse
     * reaches the view model; cancelled or unparseable results are dropped without any UI.
     */
    val paymentDataLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                PaymentData.getFromIntent(intent)?.let { paymentData ->
                    viewModel.onPaymentDataReceived(paymentData)
                }
            }
        }
    }

    /**
     * Retry hook used by the error dialog in handleError; it does nothing unless a subclass
     * overrides it.
     */
    open fun onRetry() = Unit

    /**
     * Final, so every subclass finds its host the same way: a nested fragment uses its parent
     * fragment and a top-level one uses its activity. A host that lacks either interface fails
     * here with ClassCastException rather than at first use.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        val navigatorHost = parentFragment ?: activity
        navigator = navigatorHost as? Navigator
            ?: throw ClassCastException("$navigatorHost must implement ${Navigator::class}")

        val callbacksHost = parentFragment ?: activity
        hostCallbacks = callbacksHost as? WidgetEventSink
            ?: throw ClassCastException(
                "$callbacksHost must implement ${WidgetEventSink::class}"
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment has no argument bundle. The error key prefers
        // arg.arg_error_code_key and falls back to arg.status_error_key, so an empty bundle yields
        // PaymentErrorState(false, null).
        with(viewModel) {
            val hasError = requireArguments().getBoolean("arg.has_payment_error", false)
            val errorCodeKey = requireArguments().getString("arg.arg_error_code_key")
                ?: requireArguments().getString("arg.status_error_key")
            cardFormState.value = PaymentErrorState(hasError, errorCodeKey)
        }
    }

    /**
     * Binding to viewLifecycleOwner stops data-bound updates when the view is destroyed, even
     * though the fragment itself may outlive it.
     */
    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CardPaymentMethodBinding {
        return CardPaymentMethodBinding.inflate(inflater, container).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.cardMethod = viewModel

            // The same listener instance is registered twice, so it receives both the list's
            // scroll events and its touch events.
            KeyboardHidingScrollListener().also { listener ->
                it.methodsList.addOnScrollListener(listener)
                it.methodsList.addOnItemTouchListener(listener)
            }
            // Disable item animations
            it.methodsList.itemAnimator = null
            it.methodsList.adapter = adapter
            it.methodsList.addItemDecoration(
                LastItemSkippingDivider(requireContext(), R.drawable.divider_valnetia_payment_methods)
            )
            // The click only sets the view model's loading flag to true.
            it.actionButton.setOnClickListener {
                viewModel.loadingLiveData.value = true
            }
        }
    }

    /**
     * Detaching the adapter and attaching it again makes the RecyclerView drop its current item
     * views and bind fresh ones.
     */
    final override fun bindView(binding: CardPaymentMethodBinding) = with(binding) {
        footerText.text = bodyText
        actionButton.setTitle(title)
        paymentsEmptyText.text = description
        methodsList.adapter = null
        methodsList.adapter = adapter
    }

    override fun onBindingReady(binding: CardPaymentMethodBinding, savedInstanceState: Bundle?) {

        // Each flow gets its own coroutine, so one collector that suspends does not hold up the
        // others.
        launchInViewLifecycle {
            viewModel.bindingTypeState.collect { types ->
                adapter.submitList(types)
            }
        }

        launchInViewLifecycle {
            viewModel.getPaymentsFlow().collect { paymentState ->
                binding.paymentsEmptyText.isVisible = paymentState.hasPaymentError
                adapter.hasErrors = paymentState.hasPaymentError
            }
        }

        launchInViewLifecycle {
            viewModel.loadingFlow.collect { isLoading ->
                hostCallbacks.setLoading(isLoading)
            }
        }

        launchInViewLifecycle {
            // Takes only the first emission from the host, passes it to the view model once, and
            // then ends.
            viewModel.handleFirstPageLoaded(hostCallbacks.getFirstPageLoadFlow().first())
        }

        launchInViewLifecycle {
            // States that match no branch are ignored. AlternativePayment suspends this collector
            // inside showAlternativePayment, so later states wait until the dialog returns a
            // result.
            viewModel.uiStateFlow.collect { state ->
                when (state) {
                    is PaymentFlowState.PayoutError -> handleError(state.error)
                    is PaymentFlowState.CardError -> navigator.returnCard(state.error)
                    is PaymentFlowState.Payment -> navigator.openPaymentSummary()
                    is PaymentFlowState.Payout -> navigator.returnCard(null)
                    is PaymentFlowState.PayWithGooglePay ->
                        navigator.showPaymentSheet(paymentDataLauncher, state.googlePayRequest)
                    is PaymentFlowState.AlternativePayment -> showAlternativePayment(state.seconds)
                    else -> {

                    }
                }
            }
        }

        launchInViewLifecycle {
            viewModel.getUpdatedTokensFlow().collect { newTokens ->
                adapter.evalItem(newTokens)
                // The action button is visible only while the adapter has no items.
                binding.actionButton.isVisible = adapter.hasNoItems
            }
        }

        // This runs in the view's lifecycle, so it stops collecting when the view is destroyed
        // and starts again with the recreated view.
        launchInViewLifecycle {
            // A second, independent collector of bindingTypeState; it handles selection and token
            // data, while the first one submits the list.
            viewModel.bindingTypeState.collect { types ->
                adapter.selectFirstPayment(viewModel.getSelectedCardInfo())
                adapter.updateTokenData(types, viewModel.tokensDataFlow)
            }
        }

        launchInViewLifecycle {
            viewModel.cardEventsFlow.collect { event ->
                if (event == CardEventState.ADD_NEW) {
                    navigator.showAddNewCard()
                }
            }
        }

        launchInViewLifecycle {
            viewModel.getSelectablePaymentMethodsFlow().collect { selectedState ->
                adapter.onCardTypeSelection(selectedState)
            }
        }
    }

    // Shows the alternative payment dialog and waits for its result
    private suspend fun showAlternativePayment(seconds: Int) {
        // Uses arguments? rather than requireArguments, so a missing bundle only passes a null key
        // to the dialog.
        val errorLocaleKey = arguments?.getString("arg.arg_error_code_key")
        val dialog = RedirectDialogFragment()
        dialog.arguments = bundleOf("arg.seconds" to seconds, "arg.error_locale_key" to errorLocaleKey)
        val fragmentManager = childFragmentManager
        // The tag check keeps a second dialog from stacking on one that is already attached. The
        // coroutine waits on the channel in either case.
        if (fragmentManager.findFragmentByTag("tag.AlternativePaymentFragment") == null) {
            dialog.show(fragmentManager, "tag.AlternativePaymentFragment")
        }
        // Suspends until RedirectDialogFragment.dismissChannel delivers a result. Only
        // AlternativePaymentConfirmed reaches the view model; any other result just ends the call.
        val result = RedirectDialogFragment.dismissChannel.receive()
        if (result == AlternativePaymentConfirmed) {
            viewModel.onAlternativePaymentConfirmed()
        }
    }

    fun handleError(error: Throwable) {
        // A server conflict is reported through the view model's error state instead of a dialog,
        // and no retry is offered.
        if (error is ApiException.Server.Conflict) {
            // Flag 1 selects the fallback error message
            viewModel.errorState.value = GeneralErrorState(1)
            return
        }
        showErrorDialog(error) { onRetry() }
    }

    /**
     * The negative button has no listener, so it only dismisses the dialog; only the positive
     * button runs retry.
     */
    fun showErrorDialog(error: Throwable, retry: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(ErrorMessages.getErrorTitle(localization, error))
            .setMessage(ErrorMessages.getErrorMessage(localization, error))
            .setPositiveButton(localization.getMessage("mobsdk.widget_button_retry")) { _, _ ->
                retry()
            }
            .setNegativeButton(ErrorMessages.getErrorButtonText(localization, error), null)
            .show()
    }

    /**
     * Asks for confirmation first. cardToDelete is written only when the user taps remove;
     * cancelling leaves the view model untouched.
     */
    fun onDeleteCard(cardId: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(localization.getMessage("mobsdk.payment_details_remove_card_alert_title"))
            .setMessage(localization.getMessage("mobsdk.payment_details_remove_card_alert_description"))
            .setPositiveButton(localization.getMessage("mobsdk.widget_button_remove")) { _, _ ->
                viewModel.cardToDelete.value = cardId
            }
            .setNegativeButton(localization.getMessage("mobsdk.widget_button_cancel"), null)
            .show()
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
