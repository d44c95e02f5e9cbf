/*
 * Lets the user choose a loan asset, a collateral asset and a business type as a filter for pledge
 * asset history, then reports the three values to a listener. show() packs the starting values
 * into arguments. onViewCreated wires the clicks, applies those arguments over the defaults and
 * binds the business selector. Tapping an asset label opens CoinAssetSelectorDialog, and
 * isLoanSelection records which label the result in onAssetSelected belongs to. Confirm passes
 * loanAsset, collateralAsset and business to the parent fragment or activity and dismisses; reset
 * restores the defaults without telling anyone.
 */
package com.quarenia.trade.modules.pledge.assethistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentPledgeAssetHistoryFilterBinding
import com.quarenia.trade.model.common.SelectorItem
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorHelper
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.BusinessTypeHelper
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter
import com.quarenia.trade.widget.selecor.SelectorCommonView
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.SpanBuilder
import kotlin.properties.Delegates

class PledgeAssetHistoryDialog : BaseDialogFragment(), CoinAssetSelectorDialog.SelectorListener {

    companion object {

        /**
         * Empty strings passed here are later ignored in onViewCreated, so the dialog keeps its
         * own defaults for them.
         */
        fun show(
            fragmentManager: FragmentManager,
            loanAsset: String,
            collateralAsset: String,
            business: String,
        ) {
            val dialog = PledgeAssetHistoryDialog()
            val bundle = Bundle()
            bundle.putString("args_loan_asset", loanAsset)
            bundle.putString("args_collateral_asset", collateralAsset)
            bundle.putString("args_business", business)
            dialog.arguments = bundle
            showDialogFragment(dialog, fragmentManager)
        }
    }

    private var _binding: DialogFragmentPledgeAssetHistoryFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so requireContext() is called only when the selector is first bound, after the
     * fragment is attached.
     */
    private val businessItems by lazy { BusinessTypeHelper.getPledgeSelectors(requireContext()) }
    /**
     * The initial value is computed when the dialog is constructed, so at least one loanable asset
     * must exist. The observer runs on every assignment, even of an equal value, and writes to
     * binding, so assignments must happen while the view exists. With left-to-right text a value
     * of "BTC" renders as "BTC  <name>": the symbol in primary colour at 16 with the medium font,
     * the name in tertiary colour at 14 with the regular font.
     */
    private var loanAsset: String by Delegates.observable(loanableAssets()[0]) { _, _, newValue ->
        binding.loanAssetText.typeface = FontUtils.getMediumTypeface()
        val assetName = WalletConfigManager.getAssetName(newValue)
        binding.loanAssetText.text =
            if (LanguageUtils.isRightToLeft()) {
                // Right-to-left layouts put the name first, so highlightLast now targets the
                // symbol and highlightFirst the name.
                SpanBuilder(requireContext(), "$assetName  $newValue")
                    .highlightLast(newValue)
                    .setColorRes(R.color.color_text_primary)
                    .setAbsoluteSize(16)
                    .applyMediumFontSpan()
                    .highlightFirst(assetName)
                    .setColorRes(R.color.color_text_tertiary)
                    .setAbsoluteSize(14)
                    .setRegular()
            } else {
                SpanBuilder(requireContext(), "$newValue  $assetName")
                    .highlightFirst(newValue)
                    .setColorRes(R.color.color_text_primary)
                    .setAbsoluteSize(16)
                    .applyMediumFontSpan()
                    .highlightLast(assetName)
                    .setColorRes(R.color.color_text_tertiary)
                    .setAbsoluteSize(14)
                    .setRegular()
            }
    }

    /**
     * "all" is a sentinel meaning no collateral filter. It shows the localized all string with no
     * spans, and any other value uses the same two-part styling as the loan label.
     */
    private var collateralAsset: String by
        Delegates.observable("all") { _, _, newValue ->
            binding.collateralAssetText.typeface = FontUtils.getMediumTypeface()
            binding.collateralAssetText.text = if (newValue == "all") {
                getString(R.string.all)
            } else {
                val assetName = WalletConfigManager.getAssetName(newValue)
                if (LanguageUtils.isRightToLeft()) {
                    SpanBuilder(requireContext(), "$assetName  $newValue")
                        .highlightLast(newValue)
                        .setColorRes(R.color.color_text_primary)
                        .setAbsoluteSize(16)
                        .applyMediumFontSpan()
                        .highlightFirst(assetName)
                        .setColorRes(R.color.color_text_tertiary)
                        .setAbsoluteSize(14)
                        .setRegular()
                } else {
                    SpanBuilder(requireContext(), "$newValue  $assetName")
                        .highlightFirst(newValue)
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

    /**
     * Uses the same "all" sentinel. It is a plain field, so only the business selector reflects
     * changes to it, and only after bindBusinessSelector runs.
     */
    private var business = "all"
    /**
     * Set just before a selector opens so that onAssetSelected knows which field to update.
     */
    private var isLoanSelection = false

    private fun submitSelection() {
        // If neither the parent fragment nor the activity implements the listener, the choice is
        // dropped, but the dialog still closes.
        findListener()?.onFilterApplied(
            loanAsset,
            collateralAsset,
            business,
        )
        dismissAllowingStateLoss()
    }

    private fun findListener(): AssetFilterListener? {
        return parentFragment as? AssetFilterListener
            ?: activity as? AssetFilterListener
    }

    /**
     * Puts the "all" sentinel at index 0, ahead of the collateral asset list.
     */
    private fun collateralAssetsWithAll(): List<String> {
        return PledgeAssetUtil.getCollateralAssets().map { it.asset }
            .toMutableList()
            .apply { add(0, "all") }
            .toList()
    }

    private fun loanableAssets(): List<String> {
        return PledgeAssetUtil.loanableAssets.map { it.asset }
    }

    private fun bindBusinessSelector() {
        binding.typeSelector.setData(
            businessItems,
            object : SelectorCommonView.SelectorItemCallback<SelectorItem> {
                override fun onItemBind(
                    selectorViewHolder: SelectorCommonAdapter.SelectorViewHolder,
                    item: SelectorItem,
                    position: Int,
                ) {
                    selectorViewHolder.label.setText(item.displayText)
                    selectorViewHolder.selectIcon.visibility = View.GONE
                }

                override fun canSelect(item: SelectorItem, position: Int, isSelected: Boolean): Boolean {
                    // Position 0 always maps to "all", whatever that item's value is. Returning
                    // true lets every tap select, and the tap is recorded here as a side effect.
                    business = if (position == 0) "all" else item.value
                    return true
                }
            },
            businessItems.firstOrNull { it.value == business } ?: businessItems.firstOrNull(),
        )
    }

    private fun reset() {
        loanAsset = loanableAssets()[0]
        collateralAsset = "all"
        business = "all"
        // Rebinds the selector so the visible selection returns to the item matching "all"; the
        // two asset assignments above redraw their labels through the observers.
        bindBusinessSelector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentPledgeAssetHistoryFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSelectorDismissed() {
        CoinAssetSelectorHelper.attachListener(this)
    }

    /**
     * Loan selection has no "all" fallback. For collateral, a null result maps to the "all"
     * sentinel.
     */
    override fun onAssetSelected(asset: String?) {
        if (isLoanSelection) {
            loanAsset = asset!!
        } else {
            collateralAsset = asset ?: "all"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the view hierarchy is not held after it is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.loanAssetText.setOnSafeClick {
            isLoanSelection = true
            CoinAssetSelectorDialog.LAUNCHER.show(childFragmentManager, ArrayList(loanableAssets()), false)
        }
        binding.collateralAssetText.setOnSafeClick {
            isLoanSelection = false
            // Drops the leading "all" entry before opening the selector. For example, collateral
            // [BTC, ETH] becomes [all, BTC, ETH], and takeLast(2) gives [BTC, ETH].
            CoinAssetSelectorDialog.LAUNCHER.show(childFragmentManager, ArrayList(collateralAssetsWithAll().takeLast(collateralAssetsWithAll().size - 1)))
        }
        binding.resetText.setOnSafeClick {
            reset()
        }
        binding.confirmText.setOnSafeClick {
            submitSelection()
        }
        // Each argument replaces the current value only when present and non-empty. Because the
        // observers fire even when the value is unchanged, these assignments always render both
        // asset labels.
        arguments?.let {
            loanAsset = it.getString("args_loan_asset", null)
                ?.takeIf { asset -> asset.isNotEmpty() } ?: loanAsset
            collateralAsset = it.getString("args_collateral_asset", null)
                ?.takeIf { asset -> asset.isNotEmpty() } ?: collateralAsset
            business = it.getString("args_business", null)
                ?.takeIf { value -> value.isNotEmpty() } ?: business
        }
        // Runs after the arguments are applied, so the initial selection reflects the business
        // argument.
        bindBusinessSelector()
    }

    interface AssetFilterListener {
        fun onFilterApplied(loanAsset: String, collateralAsset: String, business: String)
    }
}
