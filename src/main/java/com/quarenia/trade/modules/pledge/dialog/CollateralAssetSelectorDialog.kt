/*
 * Bottom sheet that lists the given collateral assets with their spot available balances, filtered
 * by a search box and ranked by value. setupViews builds the list adapter, loads the unfiltered
 * list, then re-runs applyFilter after every text change. Tapping a row passes its asset to
 * onSelected and closes the sheet.
 */
package com.quarenia.trade.modules.pledge.dialog

import com.quarenia.trade.widget.compose.common.assetIcon
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogPledgeAssetSelectorBinding
import com.quarenia.trade.databinding.ItemPledgeCollateralAssetSelectorBinding
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.SetDataListDefaults
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

class CollateralAssetSelectorDialog(
    context: Context,
    private val assets: List<String>,
    private val onSelected: (String) -> Unit,
) : BottomDialog(context) {

    private data class Item(
        val asset: String,
        val balance: String,
    )

    /**
     * Assigned in createContentView; setupViews dereferences it with !!, so it must run after
     * createContentView.
     */
    private var binding: DialogPledgeAssetSelectorBinding? = null
    /**
     * Created in setupViews before the first applyFilter call; the null check in applyFilter skips
     * updates made before then.
     */
    private var adapter: MutableDataList<Item>? = null

    override fun createContentView(): View {
        binding = DialogPledgeAssetSelectorBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun setupViews() {
        val binding = this.binding!!
        binding.closeIcon.setOnClickListener { dismiss() }

        adapter = RecyclerViewBuilder(binding.assetsList) { parent ->
            CollateralAssetViewHolder(
                ItemPledgeCollateralAssetSelectorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }
            .setDecoration(DividerFactory.createDivider(context))
            .build()

        applyFilter("")
        binding.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    applyFilter(s?.toString().orEmpty())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            },
        )
    }

    /**
     * The keyword match is a case-insensitive substring test, and an empty keyword keeps every
     * asset. The sort is descending by balance converted into the user's currency unit, then
     * descending by PledgeAssetUtil sort value, then ascending by asset symbol. For example,
     * converted values 50 and 120 order the 120 asset first; equal values fall through to the
     * later keys.
     */
    private fun applyFilter(keyword: String) {
        val list = assets
            .filter { keyword.isEmpty() || it.contains(keyword, ignoreCase = true) }
            .map { Item(it, MarketAssetUtils.getSpotAvailable(it)) }
            // Larger converted balance first, then larger sort value, then by asset name
            .sortedWith { first, second ->
                val firstValue = ExchangeRateUtils.calcAmountByRate(first.balance, first.asset, UserSession.getCurrencyUnit())
                // Passing the second item first makes the order descending; DecimalUtils.compare
                // works on the decimal strings directly.
                val byValue = DecimalUtils.compare(
                    ExchangeRateUtils.calcAmountByRate(second.balance, second.asset, UserSession.getCurrencyUnit()),
                    firstValue,
                )
                if (byValue != 0) return@sortedWith byValue
                val firstSortValue = PledgeAssetUtil.getAssetSortValue(first.asset)
                val bySortValue = DecimalUtils.compare(PledgeAssetUtil.getAssetSortValue(second.asset), firstSortValue)
                if (bySortValue != 0) return@sortedWith bySortValue
                first.asset.compareTo(second.asset)
            }
        adapter?.let { SetDataListDefaults.setDataList(it, list) }
    }

    private inner class CollateralAssetViewHolder(
        private val binding: ItemPledgeCollateralAssetSelectorBinding,
    ) : BindingViewHolder<Item>(binding.root) {
        override fun bind(data: Item) {
            loadCoinIcon(binding.ivAsset, data.asset)
            binding.tvAsset.text = data.asset
            // The raw balance string is kept in Item for sorting, and only this display text is
            // passed through stripTrailingZeros.
            binding.tvBalance.text = data.balance.stripTrailingZeros()
            binding.root.setOnSafeClick {
                // The callback runs before the sheet is dismissed, so the caller receives the
                // asset while the dialog is still showing.
                onSelected(data.asset)
                dismiss()
            }
        }
    }
}
