package com.quarenia.trade.modules.assets.transferrecord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentTransferRecordFilterBinding
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.modules.setting.preference.floatingwindow.setting.OptionPickerDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Filter dialog for transfer record list.
 *
 * Allows the user to filter by:
 * - Asset/coin type (via [CoinAssetSelectorDialog])
 * - To-account type (via [OptionPickerDialog]: All / Margin / Perpetual / Investment)
 *
 * Constructed via [createInstance]; the confirmation callback is set via
 * [setOnFilterConfirmedListener].
 */
class TransferRecordFilterDialog : BaseDialogFragment(), CoinAssetSelectorDialog.SelectorListener {

    // ViewBinding instance; non-null between onCreateView and onDestroyView.
    private var binding: DialogFragmentTransferRecordFilterBinding? = null

    // Shared ViewModel scoped to the host Activity via requireActivity().
    private val viewModel: TransferRecordFilterViewModel by activityViewModels()

    // Asset filter read from the ViewModel when the views are set up.
    private var selectedAsset: String? = ""

    // Account type passed to the confirm callback.
    // Empty string means "All".
    private var selectedAccountType: String? = ""

    // Zero-based index into the account-type string array; used to mark the current
    // option in OptionPickerDialog. Derived by mapping the account-type string in ViewModel.
    private var accountTypeIndex = 0

    // Called when the user taps Confirm; receives the asset and account-type values.
    private var onFilterConfirmed: ((asset: String?, accountType: String?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val b = DialogFragmentTransferRecordFilterBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returns this dialog, so it can be chained after createInstance.
     */
    fun setOnFilterConfirmedListener(
        listener: (asset: String?, accountType: String?) -> Unit
    ) = apply { onFilterConfirmed = listener }

    /**
     * Initializes view state from the current ViewModel values and wires up click listeners.
     *
     * Derives display text from [viewModel.assetFilterLive] and
     * [viewModel.accountTypeFilterLive] so the dialog reflects the current filter.
     */
    private fun setupViews() {
        // Safe only because onViewCreated calls this after onCreateView has set binding.
        val b = binding!!
        // Restore filter state from ViewModel so the dialog always opens with the live filter values.
        selectedAsset = viewModel.assetFilterLive.value
        // Uppercasing is for display only; selectedAsset keeps the case the ViewModel returned.
        b.coinTypeText.text =
            if (selectedAsset.isNullOrEmpty()) getString(R.string.all) else selectedAsset!!.uppercase()
        val savedAccountType = viewModel.accountTypeFilterLive.value ?: ""
        // This mapping and getAccountTypeText, onAccountTypeSelected and the account-type string
        // array must use the same order (0 All, 1 Margin, 2 Perpetual, 3 Investment). Any
        // unrecognised stored value shows as All.
        accountTypeIndex = when (savedAccountType) {
            "MARGIN" -> 1
            "PERPETUAL" -> 2
            "INVESTMENT" -> 3
            else -> 0
        }
        selectedAccountType = if (accountTypeIndex == 0) "" else savedAccountType
        b.toAccountText.text = getAccountTypeText()

        b.coinTypeText.setOnSafeClick { showAssetPicker() }
        b.toAccountText.setOnSafeClick { onAccountTypeClicked(b) }
        b.closeIcon.setOnClickListener { onCancelClicked(it) }
        b.resetText.setOnClickListener { onResetClicked(b, it) }
        b.confirmText.setOnSafeClick { onConfirmClicked() }
    }

    /** Returns the localized label for [accountTypeIndex]; falls back to "All" for unknown indices. */
    private fun getAccountTypeText(): CharSequence {
        return when (accountTypeIndex) {
            1 -> getString(R.string.margin_account)
            2 -> getString(R.string.perpetual_account)
            3 -> getString(R.string.invest_account)
            else -> getString(R.string.filter_account_type_all)
        }
    }

    /** Opens the asset picker dialog with its default options. */
    private fun showAssetPicker() {
        // Shown in the child fragment manager, so the picker belongs to this dialog rather than
        // the Activity.
        CoinAssetSelectorDialog.LAUNCHER.show(childFragmentManager)
    }

    private fun onAccountTypeClicked(b: DialogFragmentTransferRecordFilterBinding) {
        showAccountTypePicker(b.toAccountText)
    }

    /** Dismisses without applying changes. */
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * Clears both filters to their default "All / All" state and resets the ViewModel values.
     *
     * Resets display text, ViewModel filters, local index, and local account type in one pass.
     */
    private fun onResetClicked(b: DialogFragmentTransferRecordFilterBinding, view: View) {
        b.coinTypeText.text = getString(R.string.all)
        b.toAccountText.text = getString(R.string.filter_account_type_all)
        // Both filters are cleared in the ViewModel at once, so the next opening shows All / All
        // even if Confirm is never tapped.
        viewModel.setAssetFilter(null)
        viewModel.setAccountTypeFilter(null)
        accountTypeIndex = 0
        selectedAccountType = ""
        selectedAsset = ""
    }

    /**
     * Invokes [onFilterConfirmed] with the current [selectedAsset] and [selectedAccountType]
     * values, then dismisses the dialog.
     */
    private fun onConfirmClicked() {
        // With no listener set, Confirm only dismisses.
        onFilterConfirmed?.invoke(selectedAsset, selectedAccountType)
        dismiss()
    }

    private fun showAccountTypePicker(view: View) {
        val options =
            ArrayList(resources.getStringArray(R.array.assets_transfer_record_account_type).asList())
        // Index 0 to 3 must exist in the string array, or this throws.
        val current = options[accountTypeIndex]
        showRxDialogFragment(
            OptionPickerDialog.newInstance(options, current)
                .setOnOptionSelected { value, index -> onAccountTypeSelected(value, index) },
            childFragmentManager
        )
    }

    /**
     * Callback invoked when the user selects a new account-type option in
     * [OptionPickerDialog]. Updates all three levels of state: the local index,
     * the mapped string value, and the ViewModel, then refreshes
     * the display text.
     *
     * No-ops if the user taps the already-selected option (same index).
     */
    private fun onAccountTypeSelected(value: String?, index: Int) {
        // Re-selecting the current option returns early, so the ViewModel is not written again.
        if (accountTypeIndex == index) return

        accountTypeIndex = index
        // Reverse of the mapping in setupViews; index 0 or any other index maps to "", the
        // ViewModel's value for All.
        selectedAccountType = when (accountTypeIndex) {
            1 -> "MARGIN"
            2 -> "PERPETUAL"
            3 -> "INVESTMENT"
            else -> ""
        }
        // The ViewModel changes here, before Confirm, so closing the dialog afterwards does not
        // undo this choice.
        viewModel.setAccountTypeFilter(selectedAccountType)
        binding!!.toAccountText.text = getAccountTypeText()
    }

    /**
     * Callback invoked when the user selects an asset in [CoinAssetSelectorDialog].
     *
     * Shows the coin type in uppercase and updates the display text immediately.
     * Pushes the new value into the ViewModel.
     */
    override fun onAssetSelected(coinType: String?) {
        binding!!.coinTypeText.text =
            if (coinType.isNullOrEmpty()) getString(R.string.all) else coinType.uppercase()
        selectedAsset = coinType
        // Persist immediately so the dialog can restore this value if reopened.
        viewModel.setAssetFilter(coinType)
    }

    companion object {
        fun createInstance(): TransferRecordFilterDialog = TransferRecordFilterDialog()
    }
}
