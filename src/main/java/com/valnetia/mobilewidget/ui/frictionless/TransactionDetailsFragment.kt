/*
 * Shows a transaction's details screen. It labels the rows and buttons with localized text, binds
 * the view model for the values, and turns Pay and Cancel taps into refresh and cancel requests.
 * The card-number argument is handed to the view model while the binding is set up. Both result
 * streams are collected for as long as the view lives, each by its own collector built around this
 * fragment.
 */
package com.valnetia.mobilewidget.ui.frictionless

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.TransactionDetailsBaseBinding
import kotlinx.coroutines.launch

internal class TransactionDetailsFragment :
    BaseBindingFragment<TransactionDetailsBaseBinding>() {
    private val viewModel: TransactionDetailsViewModel by viewModels()

    /**
     * Resolved on first access. It throws ClassCastException if neither the parent fragment nor
     * the activity implements FrictionlessMarker.
     */
    @JvmField
    val parentListener: Lazy<FrictionlessMarker> = lazy { getParentListener() }
    /**
     * Read from the fragment arguments on first use. It is null when there are no arguments or the
     * key is absent, which leaves the view model's card number null too.
     */
    private val cardNumber by lazy { getCardNumberArg() }

    /**
     * The container is not passed, so the root view is inflated without a parent.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TransactionDetailsBaseBinding.inflate(inflater)

    override fun onBindingReady(binding: TransactionDetailsBaseBinding, savedInstanceState: Bundle?) {
        setupListeners(binding)
    }

    override fun bindView(binding: TransactionDetailsBaseBinding) {

        binding.statusText.text = localization.getMessage("mobsdk.transaction_details")
        binding.rowOne.setFirstText(localization.getMessage("mobsdk.payment_method"))
        binding.rowTwo.setFirstText(localization.getMessage("mobsdk.original_amount"))
        binding.rowThree.setFirstText(localization.getMessage("mobsdk.amount_received"))
        binding.rowFour.setFirstText(localization.getMessage("mobsdk.payout_method"))
        binding.rowFive.setFirstText(localization.getMessage("mobsdk.card_number"))
        binding.rowSix.setFirstText(localization.getMessage("mobsdk.exchange_rate"))
        binding.payButton.setTitle(localization.getMessage("mobsdk.pay"))
        binding.cancelButton.setTitle(localization.getMessage("mobsdk.cancel"))
    }

    private fun setupListeners(binding: TransactionDetailsBaseBinding) {
        // Each change here makes the view model rebuild its details item, so the paid-to text
        // follows this value.
        viewModel.cardNumber.value = cardNumber
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        binding.cancelButton.setOnClickListener { onCancelClicked() }
        binding.payButton.setOnClickListener { onPayClicked() }
        launchInViewLifecycle {
            viewModel.refreshResults.collect(
                FrictionlessEventCollector(this@TransactionDetailsFragment)
            )
        }
        launchInViewLifecycle {
            viewModel.cancelResults.collect(
                FrictionlessErrorCollector(this@TransactionDetailsFragment)
            )
        }
    }

    /**
     * When there is a parent fragment, only it is checked. The activity is checked only when there
     * is no parent fragment.
     */
    private fun getParentListener() = (parentFragment ?: activity) as? FrictionlessMarker
        ?: throw ClassCastException("${parentFragment ?: activity} must implement ${FrictionlessMarker::class}")

    private fun getCardNumberArg() = arguments?.getString("tag.arg_card_number")

    private fun onPayClicked() {
        binding?.descriptionText?.visibility = View.GONE
        // A shared flow with no replay or buffer drops the request when nothing is collecting it.
        // The refresh pipeline only collects while the results have a subscriber. Launching in the
        // view model scope keeps the emit from being cut off with the view's lifecycle.
        viewModel.viewModelScope.launch {
            viewModel.refreshRequests.emit(Unit)
        }
    }

    private fun onCancelClicked() {
        binding?.descriptionText?.visibility = View.GONE
        // Same steps as Pay, but the request goes to the cancel pipeline.
        viewModel.viewModelScope.launch {
            viewModel.cancelRequests.emit(Unit)
        }
    }

    companion object {
        /** Unused flag the collectors read; kept for them. */
        const val defaultFlag = 0
    }
}
