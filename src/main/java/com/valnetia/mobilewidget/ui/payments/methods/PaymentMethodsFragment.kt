/*
 * Shows the payment or payout methods as a list, marks the one selected for the current flow, and
 * on a tap stores that method and moves to quote creation. Three view-lifecycle collectors feed
 * handleState: one on the view model's state and one on each selection flow. Each run redraws the
 * list and shows a new error once in a dialog, whose retry button sends to the view model's
 * refresh channel.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.databinding.FragmentValnetiaPaymentMethodsBinding
import com.valnetia.mobilewidget.model.local.MethodViewItem
import com.valnetia.mobilewidget.model.local.QuoteCreation
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import com.valnetia.mobilewidget.ui.quote.picker.FiatCurrencyPickerActivity

class PaymentMethodsFragment : BaseBindingFragment<FragmentValnetiaPaymentMethodsBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentValnetiaPaymentMethodsBinding {
        return FragmentValnetiaPaymentMethodsBinding.inflate(inflater, container).apply {
            lifecycleOwner = viewLifecycleOwner
            // With no item animator, submitted lists replace rows without change animations.
            methodsList.itemAnimator = null
            // This first access builds the lazy adapter, so isPayoutFlow is read once here and
            // later changes to it do not reach the adapter.
            methodsList.adapter = adapter
            this.container.setOnClickListener {
                // Tapping the currency container opens the fiat currency picker as a separate
                // activity.
                startActivity(Intent(requireContext(), FiatCurrencyPickerActivity::class.java))
            }
        }
    }

    override fun bindView(binding: FragmentValnetiaPaymentMethodsBinding) {
        // The heading text depends on the flow: payout methods or payment methods.
        binding.emptyText.text = if (viewModel.isPayoutFlow.value) {
            localization.getMessage("mobsdk.payout_methods_title")
        } else {
            localization.getMessage("mobsdk.payment_methods_title")
        }
        binding.subtitle.text = localization.getMessage("mobsdk.payment_methods_currency")

        // Re-attach the adapter so its items are bound again
        binding.methodsList.adapter = null
        binding.methodsList.adapter = adapter
    }

    override fun onBindingReady(binding: FragmentValnetiaPaymentMethodsBinding, savedInstanceState: Bundle?) {
        launchInViewLifecycle { viewModel.state.collect { handleState(it) } }
        // The selection collectors ignore their emitted value and replay the current state, so the
        // highlight follows a new selection even when the state itself is unchanged.
        launchInViewLifecycle { viewModel.selectedPurchaseMethod.collect { handleState(viewModel.state.value) } }
        launchInViewLifecycle { viewModel.selectedPayoutMethod.collect { handleState(viewModel.state.value) } }
    }

    internal fun handleState(state: PaymentMethodsState) {
        showLoading(state.loading)

        val payoutMethodId = viewModel.selectedPayoutMethod.value?.paymentMethod
        val purchaseMethodId = viewModel.selectedPurchaseMethod.value?.paymentMethod
        // A row is marked selected when it is the method in force for this screen's flow.
        val selectedMethodId = if (viewModel.isPayoutFlow.value) payoutMethodId else purchaseMethodId
        // An empty method list becomes null, so nothing is submitted and the rows already shown
        // stay in place.
        val methodItems = state.paymentMethods
            .takeIf { it.isNotEmpty() }
            ?.map { methodViewItem ->
                val methodId = methodViewItem.method.paymentMethod
                // Focused and selected are both true only for rows whose method id equals the
                // selected id, and with no selection no row is marked.
                methodViewItem.copy(
                    focused = methodId == selectedMethodId,
                    selected = methodId == selectedMethodId,
                )
            }?.sortedWith(PaymentMethodOrderComparator())

        methodItems?.let {
            adapter.submitList(it) {
                // Loading visibility is set again once the diff has been committed, so the list
                // shows after its rows are in place.
                showLoading(state.loading)
            }
        }
        // The same error is shown once, however many collectors re-run handleState.
        val error = state.error
        // This is a reference check: a different Throwable instance shows again even if it is
        // equal, and a null error clears the memory so the next error shows.
        if (error !== shownError) {
            shownError = error
            error?.let(::showError)
        }
    }

    /**
     * Stores the tapped method in the wallet repository, then closes this screen and opens quote
     * creation for the current flow id and the method's id.
     */
    fun onMethodSelected(paymentMethod: PaymentMethod2) {
        viewModel.walletRepository.selectedPaymentMethod.value = paymentMethod

        val target = parentFragment ?: activity
        val marker = target as? PaymentMethodMarker
            ?: throw ClassCastException("$target must implement ${PaymentMethodMarker::class}")
        val flowId = viewModel.flowId.value
        val hostActivity = marker as WidgetHostActivity
        hostActivity.supportFragmentManager.popBackStack()
        hostActivity.navigateToStep(QuoteCreation(flowId, paymentMethod.paymentMethod))
    }

    private fun showLoading(shouldShow: Boolean) {
        // After the view is destroyed the binding is null, and the call does nothing.
        val binding = this.binding ?: return
        binding.loadingContainer.isVisible = shouldShow
        binding.methodsList.isVisible = shouldShow.not()
    }

    private fun showError(error: Throwable) {
        // The dialog replaces the spinner. Retry uses trySend, which does not suspend, and the
        // negative button only dismisses.
        requireBinding().loadingContainer.isVisible = false

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(ErrorMessages.getErrorTitle(localization, error))
            .setMessage(ErrorMessages.getErrorMessage(localization, error))
            .setPositiveButton(localization.getMessage("mobsdk.widget_button_retry")) { _, _ ->
                viewModel.refreshChannel.trySend(Unit)
            }
            .setNegativeButton(
                ErrorMessages.getErrorButtonText(localization, error),
                null
            )
            .show()
    }

    internal val viewModel: PaymentMethodsViewModel by viewModels()
    /**
     * Holds the last error shown, so repeated handleState runs do not reopen the dialog.
     */
    private var shownError: Throwable? = null
    private val adapter: PaymentMethodsAdapter by lazy {
        PaymentMethodsAdapter(::onMethodSelected, localization, requireContext(), viewModel.isPayoutFlow.value)
    }
}
