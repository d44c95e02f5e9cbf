/*
 * Shows the manual bank-transfer screen. It fills in localized labels, binds the view model's
 * payment and bank details into the layout, and lets the user copy each value with a tap. Every
 * view-model flow is collected inside the view lifecycle: the state fills the binding, errors
 * become toasts, the loading flag drives the "payment made" button, and shouldBack closes the
 * screen. Cancelling goes through a confirmation dialog and then signals the view model through
 * its channel.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.core.UiStateSuccess
import android.os.Bundle
import android.widget.Toast
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.model.response.Transaction
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.copyToClipboard
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.CopiedNotificationBinding
import com.valnetia.mobilewidget.databinding.ProgressStateBinding
import com.valnetia.mobilewidget.ui.core.showTooltip
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class ManualPaymentFragment : BaseBindingFragment<ManualPaymentScreen>() {
    /**
     * Scoped to this fragment, so it survives configuration changes and is shared by every
     * collector set up in bindViewModel.
     */
    internal val viewModel: ManualPaymentViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ManualPaymentScreen {
        return ManualPaymentScreen.inflate(inflater, container)
    }

    /**
     * Only sets static localized texts. The actual payment values arrive later through data
     * binding in bindViewModel.
     */
    override fun bindView(binding: ManualPaymentScreen) {
        with(binding) {
            titleText.text = localization.getMessage("mobsdk.manual_payment_title")
            descriptionText.text = localization.getMessage("mobsdk.manual_payment_description")
            detailsTitleText.text = localization.getMessage("mobsdk.manual_payment_details_title")
            // The item names are positional, so the field each row shows is decided only by the
            // key given here: fourth is IBAN, third is beneficiary, fifth is reference, first is
            // address and second is amount.
            with(makePaymentDetails) {
                fourthItem.subtitleText.text = localization.getMessage("mobsdk.manual_payment_details_iban")
                thirdItem.subtitleText.text = localization.getMessage("mobsdk.manual_payment_details_beneficiary")
                fifthItem.subtitleText.text =
                    localization.getMessage("mobsdk.manual_payment_details_payment_reference")
                firstItem.subtitleText.text =
                    localization.getMessage("mobsdk.manual_payment_details_beneficiary_address")
                secondItem.subtitleText.text =
                    localization.getMessage("mobsdk.manual_payment_details_transfer_amount")
            }
            with(swiftDetails) {
                accountNumberItem.subtitleText.text =
                    localization.getMessage("mobsdk.swift_payment_details_beneficiary_account_number")
                bicItem.subtitleText.text =
                    localization.getMessage("mobsdk.swift_payment_details_beneficiary_bank_bic")
                beneficiaryNameItem.subtitleText.text =
                    localization.getMessage("mobsdk.swift_payment_details_beneficiary_name")
                referenceItem.subtitleText.text =
                    localization.getMessage("mobsdk.manual_payment_details_payment_reference")
                bankNameItem.subtitleText.text =
                    localization.getMessage("mobsdk.swift_payment_details_beneficiary_bank_name")
                bankAddressItem.subtitleText.text =
                    localization.getMessage("mobsdk.swift_payment_details_beneficiary_bank_address")
            }
            exactDetailsText.text = localization.getMessage("mobsdk.manual_payment_details_exact_details")
            paymentMadeButton.setTitle(localization.getMessage("mobsdk.manual_payment_payment_made"))
            cancelButton.setTitle(localization.getMessage("mobsdk.manual_payment_cancel"))
        }
    }

    override fun onBindingReady(
        binding: ManualPaymentScreen,
        savedInstanceState: Bundle?
    ) {
        bindViewModel(binding)
    }

    private fun bindViewModel(binding: ManualPaymentScreen) {
        // Data binding needs a lifecycle owner to observe live values. Using the view lifecycle
        // stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.manualPaymentViewModel = viewModel
        with(binding.makePaymentDetails) {
            bindCopyRow(fourthItem, binding.ibanCopyRow)
            bindCopyRow(thirdItem, binding.beneficiaryCopyRow)
            bindCopyRow(fifthItem, binding.referenceCopyRow)
            bindCopyRow(firstItem, binding.addressCopyRow)
            // The amount row is the only one with cleaning turned on, so only the amount is copied
            // without currency symbols or text.
            bindCopyRow(secondItem, binding.amountCopyRow, true)
        }
        with(binding.swiftDetails) {
            bindCopyRow(accountNumberItem, binding.accountNumberCopyRow)
            bindCopyRow(bicItem, binding.bicCopyRow)
            bindCopyRow(beneficiaryNameItem, binding.nameCopyRow)
            bindCopyRow(referenceItem, binding.swiftReferenceCopyRow)
            bindCopyRow(bankNameItem, binding.nameCopyRow)
            bindCopyRow(bankAddressItem, binding.bankAddressCopyRow)
        }
        // The cancel button never cancels directly. Only a confirmed dialog sends the cancel
        // signal.
        binding.cancelButton.setOnClickListener {
            showConfirmDialog()
        }
        binding.paymentMadeButton.setOnClickListener {
            viewModel.markPaid()
        }
        launchInViewLifecycle {
            viewModel.viewState.collect { }
        }
        // Only success states change the binding. Loading and error states leave the values
        // already shown in place.
        launchInViewLifecycle {
            viewModel.viewState
                .collect { state ->
                    if (state is UiStateSuccess) {
                        // The cast assumes every success state of this view model carries a
                        // Transaction. Any other payload throws ClassCastException here.
                        val transaction = state.data as Transaction
                        val paymentDetails = transaction.payment
                        // Payment and bank details are assigned separately, and only when present,
                        // so a transaction that lacks one keeps the earlier value on screen.
                        if (paymentDetails != null) {
                            binding.manualPaymentData = paymentDetails
                        }
                        transaction.bankDetails?.let { bankDetails ->
                            binding.bankDetails = bankDetails
                        }
                    }
                }
        }
        with(viewModel) {
            launchInViewLifecycle {
                // Null errors are skipped, so clearing the error produces no toast.
                error.collect { error ->
                    error?.let { showError(it) }
                }
            }
            launchInViewLifecycle {
                // Each loading flag emitted for this button switches its spinner on or off, for as
                // long as the view is alive.
                loadingButton(binding.paymentMadeButton)
                    .onEach { isLoading ->
                        binding.paymentMadeButton.setLoading(isLoading)
                    }.collect()
            }
            launchInViewLifecycle {
                // True means the payment is expired or finished. The screen then leaves through
                // the activity's back dispatcher, and false does nothing.
                shouldBack.collect { isExpired ->
                    if (isExpired) {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * Makes the whole row tap-to-copy the text it currently shows, then shows a "copied" tooltip
     * from the paired notification view. Because the text is read at click time, it matches
     * whatever data binding last set.
     */
    private fun bindCopyRow(row: ProgressStateBinding, copiedText: CopiedNotificationBinding, feeCleaning: Boolean = false) {
        row.root.setOnClickListener {
            var text = row.titleText.text
            val context = requireActivity()
            if (feeCleaning) {
                // Removes every run of characters other than digits, dots and commas. For example
                // "EUR 1,234.50" becomes "1,234.50", and "12.00 €" becomes "12.00".
                text = text.replace("[^0-9.,]+".toRegex(), "")
            }
            context.copyToClipboard(text)
            // The tooltip is anchored to the copied title and tied to the fragment's
            // lifecycleScope, so it stops with the fragment.
            copiedText.showTooltip(
                row.titleText,
                localization.getMessage("mobsdk.widget_copy_notif"),
                lifecycleScope
            )
        }
    }

    /**
     * The message is resolved from the localization for the specific throwable and shown as a long
     * toast.
     */
    private fun showError(error: Throwable) {
        Toast.makeText(requireContext(), ErrorMessages.getErrorMessage(localization, error), Toast.LENGTH_LONG).show()
    }

    private fun showConfirmDialog() {
        CancelPaymentDialog.showCancelDialog(this, localization) {
            // trySend does not suspend. If the channel cannot take the value, the result is
            // ignored and the cancel signal is dropped.
            viewModel.channel.trySend(Unit)
        }
    }
}
