/*
 * A dialog that lets the user pick an asset and a record type (all, on-chain or local) for one of
 * the two record lists, sharing RecordFilterViewModel with its host activity. The filterType
 * argument picks which LiveData it reads and writes: 1 uses the primary filter, any other value
 * uses the secondary one. Once the view exists, it observes that filter and restores the asset and
 * the radio selection from it. Edits stay inside the dialog until Confirm builds a FilterModel and
 * pushes it back. The asset choice arrives from CoinAssetSelectorDialog through the
 * SelectorListener callbacks.
 */
package com.quarenia.trade.modules.assets.spot.record.list.dialogfragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentDepositWithdrawRecordFilterBinding
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorHelper
import com.quarenia.trade.modules.assets.spot.record.list.viewmodel.RecordFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.SpanBuilder
import kotlin.properties.Delegates

class FilterDialogFragment : BaseDialogFragment(), CoinAssetSelectorDialog.SelectorListener {

    private val viewModel: RecordFilterViewModel by activityViewModels()

    private var binding: DialogFragmentDepositWithdrawRecordFilterBinding? = null
    /**
     * Assigning asset re-renders tvAsset at once, so it may only be set while the binding is
     * non-null, between onCreateView and onDestroyView. "all" shows the localized All label in
     * medium weight. Any other code shows the code and its asset name, the code at 16 in the
     * primary colour and the name at 14 in tertiary, and the order is reversed for right-to-left
     * languages.
     */
    private var asset: String by Delegates.observable("all") { _, _, value ->
        binding!!.tvAsset.apply {
            text = if (value == "all") {
                typeface = FontUtils.getMediumTypeface()
                getString(R.string.all)
            } else {
                val assetName = WalletConfigManager.getAssetName(value)
                typeface = Typeface.DEFAULT
                if (LanguageUtils.isRightToLeft()) {
                    SpanBuilder(requireContext(), "$assetName  $value")
                        .highlightLast(value)
                        .setColorRes(R.color.color_text_primary)
                        .setAbsoluteSize(16)
                        .applyMediumFontSpan()
                        .highlightFirst(assetName)
                        .setColorRes(R.color.color_text_tertiary)
                        .setAbsoluteSize(14)
                        .setRegular()
                } else {
                    SpanBuilder(requireContext(), "$value  $assetName")
                        .highlightFirst(value)
                        .setColorRes(R.color.color_text_primary)
                        .setAbsoluteSize(16)
                        .applyMediumFontSpan()
                        .highlightLast(assetName)
                        .setColorRes(R.color.color_text_tertiary)
                        .setAbsoluteSize(14)
                        .setRegular()
                }
            }
        }
    }

    // 1: deposit records, 2: withdraw records
    private var filterType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // show() always puts this Int; creating the fragment without it makes requireArguments
        // throw.
        filterType = requireArguments().get(ARG_FILTER_TYPE) as Int
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentDepositWithdrawRecordFilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Every binding!! below therefore needs a live view; a callback arriving after this point
        // would throw.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            ivClose.setOnClickListener { dismiss() }
            tvAsset.setOnSafeClick {
                CoinAssetSelectorDialog.show(childFragmentManager)
            }
            tvReset.setOnSafeClick {
                resetFilter(this)
            }
            tvConfirm.setOnSafeClick {
                applyFilter()
            }
            // Only the checked radio button is bold; because reset and restore go through check(),
            // they restyle the buttons as well.
            rgTypeFilter.setOnCheckedChangeListener { group, checkedId ->
                updateTypefaces(group, checkedId)
            }
            if (isDepositMode()) {
                rbTypeOnChain.setText(R.string.deposit_record_type_chain)
                // restoreFilter runs again on every change to the primary filter, including the
                // value seeded by the activity, so the dialog opens on the current filter.
                viewModel.primaryFilter.observe(viewLifecycleOwner) { restoreFilter(it) }
            } else {
                rbTypeOnChain.setText(R.string.withdraw_record_type_chain)
                viewModel.secondaryFilter.observe(viewLifecycleOwner) { restoreFilter(it) }
            }
        }
    }

    override fun onSelectorDismissed() {
        // Registers this dialog with the helper as the selector's listener each time the selector
        // closes.
        CoinAssetSelectorHelper.attachListener(this)
    }

    override fun onAssetSelected(assetName: String?) {
        // A null selection maps to "all", which the asset observer renders as the All label.
        asset = assetName ?: "all"
    }

    private fun resetFilter(binding: DialogFragmentDepositWithdrawRecordFilterBinding) {
        asset = "all"
        // Reset only changes the controls; the view model keeps the old filter until Confirm is
        // pressed.
        binding.rgTypeFilter.check(R.id.rb_type_all)
    }

    private fun updateTypefaces(group: RadioGroup, checkedId: Int) {
        // Child views that are not RadioButtons are skipped by the safe cast.
        repeat(group.childCount) {
            val radioButton = group.getChildAt(it) as? RadioButton
            radioButton?.typeface = if (radioButton?.id == checkedId) {
                FontUtils.getMediumTypeface()
            } else {
                Typeface.DEFAULT
            }
        }
    }

    // record type: 0 all, 1 on-chain, otherwise local
    private fun restoreFilter(filterModel: RecordFilterViewModel.FilterModel) {
        asset = filterModel.asset
        binding!!.rgTypeFilter.check(
            when(filterModel.type) {
                0 -> R.id.rb_type_all
                1 -> R.id.rb_type_on_chain
                else -> R.id.rb_type_local
            }
        )
    }

    private fun applyFilter() {
        val filter = RecordFilterViewModel.FilterModel(asset, selectedType())
        // e.g. filterType 2 with BTC and on-chain checked sets secondaryFilter to
        // FilterModel("BTC", 1), leaving the deposit filter untouched.
        if (isDepositMode()) {
            viewModel.setPrimaryFilter(filter)
        } else {
            viewModel.setSecondaryFilter(filter)
        }
        dismiss()
    }

    private fun isDepositMode(): Boolean {
        return filterType == 1
    }

    // record type: 0 all, 1 on-chain, 2 local
    private fun selectedType(): Int {
        // Any other checked id, including -1 when nothing is checked, yields 2 (local).
        return when (binding!!.rgTypeFilter.checkedRadioButtonId) {
            R.id.rb_type_all -> 0
            R.id.rb_type_on_chain -> 1
            else -> 2
        }
    }

    companion object Launcher {
        private const val ARG_FILTER_TYPE = "arg_filter_type"

        /**
         * filterType lives in the arguments, so it survives recreation of the fragment; the
         * activity passes 1 for deposits and 2 for withdrawals.
         */
        fun show(manager: FragmentManager, filterType: Int) {
            val fragment = FilterDialogFragment()
            fragment.arguments = Bundle().also {
                it.putInt(ARG_FILTER_TYPE, filterType)
            }
            showDialogFragment(fragment, manager)
        }
    }
}
