/*
 * Lets the user pick an asset and a year to filter C-box records, then writes the choice to the
 * activity-scoped CBoxRecordViewModel as the receive or the send filter, chosen by
 * viewModel.selectedTab. The asset and time fields are delegated properties whose afterChange
 * hooks repaint tvAsset and tvTime, so each assignment updates the labels: from the view model's
 * LiveData, the coin selector callback, the year picker or reset. In both fields the string "all"
 * stands for no restriction. Because both hooks read the binding, assignments need the view to
 * exist.
 */
package com.quarenia.trade.modules.cbox.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog
import com.quarenia.trade.databinding.DialogFragmentCBoxFilterBinding
import com.quarenia.trade.model.cbox.CBoxRecordFilter
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.modules.cbox.viewmodel.CBoxRecordViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CBoxRecordFilterDialog : BaseDialogFragment(), CoinAssetSelectorDialog.SelectorListener {

    companion object {

        /**
         * Creates a dialog with no arguments; the current filter is read back from the view model
         * once the view is created.
         */
        fun show(manager: FragmentManager) {
            val dialog = CBoxRecordFilterDialog()
            dialog.showRxDialogFragment(manager)
        }
    }

    /**
     * Scoped to the activity, so this dialog and the list fragments share the same filters and
     * selectedTab.
     */
    private val viewModel by activityViewModels<CBoxRecordViewModel>()
    /**
     * Holds the last filter delivered by the observed LiveData.
     */
    private var filter: CBoxRecordFilter? = null
    private var binding: DialogFragmentCBoxFilterBinding? = null
    /**
     * Non-null access to the binding; it throws if used before onCreateView or after
     * onDestroyView.
     */
    private val requireBinding: DialogFragmentCBoxFilterBinding
        get() = binding!!

    /**
     * The initial "all" does not run afterChange, because ObservableProperty calls it only on
     * assignment, so the label keeps its layout text until the first assignment.
     */
    private var asset: String by AssetObservableProperty("all")
    private var time: String by TimeObservableProperty("all")
    /**
     * Filled in onViewCreated: index 0 holds the localized "all" label and the years follow.
     */
    private val yearOptions = mutableListOf<String>()

    /**
     * Builds the filter from the current fields, so picks made in the dialog take effect only on
     * confirm; closing with ivClose discards them.
     */
    private fun submitFilter() {
        // Tab 0 keeps its own filter, every other tab writes the send filter
        if (viewModel.selectedTab == 0) {
            viewModel.setReceiveFilter(CBoxRecordFilter(asset, time))
        } else {
            viewModel.setSendFilter(CBoxRecordFilter(asset, time))
        }
        dismiss()
    }

    /**
     * Resets the fields and their labels only; nothing reaches the view model until confirm.
     */
    private fun reset() {
        asset = "all"
        time = "all"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentCBoxFilterBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onAssetSelected(coin: String?) {
        // A null coin from the selector means no asset restriction.
        asset = coin ?: "all"
    }

    override fun onDestroyView() {
        // Dropped so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.run {
            ivClose.setOnClickListener { dismiss() }
            tvAsset.setOnSafeClick { CoinAssetSelectorDialog.show(childFragmentManager) }
            tvTime.setOnSafeClick {
                // Shows yearOptions with the current time value passed for preselection.
                val dialog = SingleChoiceDialog(
                    requireContext(), yearOptions, time,
                    getString(R.string.c_box_record_select_time),
                    true
                )
                dialog.setOnItemSelectedListener { position, value ->
                    time = if (position == 0) {
                        "all"
                    } else {
                        value
                    }
                    dialog.dismiss()
                }
                dialog.show()
            }
            tvReset.setOnSafeClick { reset() }
            tvConfirm.setOnSafeClick { submitFilter() }
        }
        // The tab is read once here, so the dialog follows the filter of the tab that was selected
        // when it opened.
        if (viewModel.selectedTab == 0) {
            viewModel.receiveFilter.observe(viewLifecycleOwner) {
                // A null coinType or time in the stored filter is shown as "all"; when the
                // LiveData already holds a value, this observer runs as the view starts and seeds
                // the fields.
                asset = it.coinType ?: "all"
                time = it.time ?: "all"
                filter = it
            }
        } else {
            viewModel.sendFilter.observe(viewLifecycleOwner) {
                asset = it.coinType ?: "all"
                time = it.time ?: "all"
                filter = it
            }
        }

        // Year choices: "all" first, then the current year down to 2019
        var loopYear = TimeUtils
            .formatSeconds(TimeUtils.getServerTimeSeconds(), "yyyy")
            .toInt()
        yearOptions.add(getString(R.string.all))
        // With a server year of 2024, the list becomes the "all" label, then 2024, 2023 and so on
        // down to 2019.
        while (loopYear > 2018) {
            yearOptions.add(loopYear.toString())
            loopYear--
        }
    }

    /**
     * Renders the asset label: the localized "all" in bold for no restriction, otherwise the
     * symbol and the asset name in one span.
     */
    inner class AssetObservableProperty(initialValue: String) :
        ObservableProperty<String>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            val assetSymbol = newValue
            requireBinding.tvAsset.run {
                text = if (assetSymbol == "all") {
                    typeface = Typeface.DEFAULT_BOLD
                    getString(R.string.all)
                } else {
                    val assetName = WalletConfigManager.getAssetName(assetSymbol)
                    typeface = Typeface.DEFAULT
                    // In right-to-left languages the name comes first in the string; in both
                    // branches the symbol gets the 16 bold primary style and the name the 14
                    // regular tertiary style.
                    if (LanguageUtils.isRightToLeft()) {
                        SpanBuilder(requireContext(), "$assetName  $assetSymbol")
                            .highlightLast(assetSymbol).setColorRes(R.color.color_text_primary)
                            .setAbsoluteSize(16).setBold()
                            .highlightFirst(assetName).setColorRes(R.color.color_text_tertiary)
                            .setAbsoluteSize(14).setRegular()
                    } else {
                        SpanBuilder(requireContext(), "$assetSymbol  $assetName")
                            .highlightFirst(assetSymbol).setColorRes(R.color.color_text_primary)
                            .setAbsoluteSize(16).setBold()
                            .highlightLast(assetName).setColorRes(R.color.color_text_tertiary)
                            .setAbsoluteSize(14).setRegular()
                    }
                }
            }
        }
    }

    /**
     * Shows the localized label for "all" and any year string as it is.
     */
    inner class TimeObservableProperty(initialValue: String) :
        ObservableProperty<String>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            requireBinding.tvTime.run {
                val timeSymbol = newValue
                text = if (timeSymbol == "all") {
                    getString(R.string.all)
                } else {
                    timeSymbol
                }
            }
        }
    }
}
