/*
 * Shows a filter dialog for asset history that lets the user pick one asset (or market) and one
 * business type, then reports both choices back as list indices. The caller passes both lists, the
 * starting indices and a market flag through the fragment arguments, and onViewCreated reads them
 * back and wires the buttons. The asset is picked in a child selector dialog: the coin selector
 * normally, or the margin market selector in market mode. That dialog's callback maps the returned
 * value to an index, and setting the index redraws the asset label. On confirm the indices go to
 * the parent fragment or, failing that, the host activity.
 */
package com.quarenia.trade.modules.assets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentAssetHistoryFilterBinding
import com.quarenia.trade.model.common.SelectorItem
import com.quarenia.trade.modules.assets.margin.dialog.MarginMarketSelectorDialog
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorHelper
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter
import com.quarenia.trade.widget.selecor.SelectorCommonView
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.SpanBuilder
import kotlin.properties.Delegates

class AssetFilterDialog : BaseDialogFragment(), CoinAssetSelectorDialog.SelectorListener,
    MarginMarketSelectorDialog.MarketSelectorListener {

    private var binding: DialogFragmentAssetHistoryFilterBinding? = null
    private var assetItems: ArrayList<SelectorItem>? = null
    private var businessItems: ArrayList<SelectorItem>? = null
    /**
     * Updated by every tap in the business selector, not only on confirm, and cleared to 0 by
     * reset.
     */
    private var businessIndex = 0
    /**
     * Set by the caller; switches the asset row to plain market names and to the margin market
     * selector.
     */
    private var isMarket = false

    // Refreshes the asset label whenever the selected asset changes
    private var assetIndex: Int by Delegates.observable(0) { _, _, newValue ->
        val textView = requireBinding().tvAsset
        // An index outside the list, or a missing list, gives an empty string rather than an
        // error.
        val item = assetItems?.getOrNull(newValue)?.displayText.orEmpty()
        textView.typeface = FontUtils.getMediumTypeface()
        textView.text = if (isMarket) {
            item
        } else {
            // Both the raw "all" value and its localized form are shown as the localized word.
            if (item == "all" || item == getString(R.string.all)) {
                getString(R.string.all)
            } else {
                val name = WalletConfigManager.getAssetName(item)
                // Right-to-left layouts reverse the order of name and symbol in the string. In
                // both orders the symbol is styled 16, primary colour, medium weight, and the name
                // 14, tertiary colour, regular.
                if (LanguageUtils.isRightToLeft()) {
                    SpanBuilder(requireContext(), name + "  " + item)
                        .highlightLast(item)
                        .setColorRes(R.color.color_text_primary)
                        .setAbsoluteSize(16)
                        .applyMediumFontSpan()
                        .highlightFirst(name)
                        .setColorRes(R.color.color_text_tertiary)
                        .setAbsoluteSize(14)
                        .setRegular()
                } else {
                    // For example, a symbol BTC whose looked-up name is Bitcoin gives "BTC
                    // Bitcoin", with two spaces between them.
                    SpanBuilder(requireContext(), item + "  " + name)
                        .highlightFirst(item)
                        .setColorRes(R.color.color_text_primary)
                        .setAbsoluteSize(16)
                        .applyMediumFontSpan()
                        .highlightLast(name)
                        .setColorRes(R.color.color_text_tertiary)
                        .setAbsoluteSize(14)
                        .setRegular()
                }
            }
        }
    }

    companion object Launcher {
        fun show(
            fragmentManager: FragmentManager,
            assetItems: List<SelectorItem>,
            assetIndex: Int,
            businessItems: List<SelectorItem>,
            businessIndex: Int,
            isMarket: Boolean
        ) {
            val dialog = AssetFilterDialog()
            dialog.arguments = Bundle().apply {
                // The casts require both lists to already be ArrayList instances at run time,
                // because putParcelableArrayList takes only an ArrayList.
                putParcelableArrayList("filter_business", businessItems as ArrayList<SelectorItem>)
                putParcelableArrayList("filter_asset", assetItems as ArrayList<SelectorItem>)
                putInt("index_asset", assetIndex)
                putInt("index_business", businessIndex)
                putBoolean("is_market", isMarket)
            }
            showRxDialogFragment(dialog, fragmentManager)
        }
    }

    /**
     * Implemented by the host fragment or activity; the indices refer to the lists the host passed
     * to show.
     */
    interface OnFilterSelectedListener {
        fun onFilterSelected(assetIndex: Int, businessIndex: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentAssetHistoryFilterBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // After this, any change to assetIndex would throw in requireBinding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        assetItems = arguments.getParcelableArrayList("filter_asset")
        businessItems = arguments.getParcelableArrayList("filter_business")
        businessIndex = arguments.getInt("index_business")
        isMarket = arguments.getBoolean("is_market")
        // Assigned last because its observer reads assetItems and isMarket, which are set just
        // above.
        assetIndex = arguments.getInt("index_asset")

        val binding = requireBinding()
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvAsset.setOnSafeClick { onAssetFilterClick() }
        if (isMarket) {
            binding.tvAssetTitle.text = getString(R.string.market)
        }
        binding.tvReset.setOnSafeClick {
            reset()
        }
        binding.tvConfirm.setOnSafeClick {
            notifySelectionAndDismiss()
        }
        bindBusinessSelector()
    }

    override fun onSelectorDismissed() {
        CoinAssetSelectorHelper.attachListener(this)
    }

    override fun onAssetSelected(asset: String?) {
        // indexOfFirst gives -1 for a value not in the list, and coerceAtLeast turns that into 0,
        // as the elvis does for a missing list, so an unknown asset selects item 0.
        this.assetIndex = (assetItems?.indexOfFirst { it.value == asset } ?: 0).coerceAtLeast(0)
    }

    override fun onDismissed() {
    }

    override fun onMarketSelected(market: String?) {
        this.assetIndex = (assetItems?.indexOfFirst { it.value == market } ?: 0).coerceAtLeast(0)
    }

    private fun requireBinding() = binding!!

    /**
     * The parent fragment is preferred over the activity; if neither implements the interface, the
     * choice is dropped.
     */
    private fun getListener(): OnFilterSelectedListener? {
        val parentFragment = parentFragment
        if (parentFragment is OnFilterSelectedListener) {
            return parentFragment
        }
        val activity = activity
        if (activity is OnFilterSelectedListener) {
            return activity
        }
        return null
    }

    private fun notifySelectionAndDismiss() {
        // The indices are sent only here, so taps made before closing without confirming never
        // reach the host.
        getListener()?.onFilterSelected(assetIndex, businessIndex)
        dismiss()
    }

    private fun bindBusinessSelector() {
        val items = businessItems
        requireBinding().scvTypeSelect.setData(
            items,
            object : SelectorCommonView.SelectorItemCallback<SelectorItem> {
                override fun canSelect(item: SelectorItem?, position: Int, isSelect: Boolean): Boolean {
                    // Records each tapped position and never blocks a selection.
                    businessIndex = position
                    return true
                }

                override fun onItemBind(holder: SelectorCommonAdapter.SelectorViewHolder, item: SelectorItem, position: Int) {
                    holder.label.text = item.displayText
                    holder.selectIcon.visibility = View.GONE
                }

            },
            items?.get(businessIndex)
        )
    }

    private fun onAssetFilterClick() {
        if (isMarket) {
            MarginMarketSelectorDialog.show(childFragmentManager)
            return
        }
        val items = assetItems
        // The coin selector receives the display texts with the "all" entries, raw or localized,
        // removed.
        val assetIds = items?.mapNotNullTo(mutableListOf()) { item ->
            item.displayText.takeUnless { it == "all" || getString(R.string.all) == it }
        }
        CoinAssetSelectorDialog.LAUNCHER.show(
            childFragmentManager,
            assetIds?.let { ArrayList(it) }
        )
    }


    private fun reset() {
        assetIndex = 0
        businessIndex = 0
        // Rebinding makes the selector show item 0 as selected again, while the asset label
        // refreshes through the assetIndex observer. Nothing reaches the host until confirm.
        bindBusinessSelector()
    }
}
