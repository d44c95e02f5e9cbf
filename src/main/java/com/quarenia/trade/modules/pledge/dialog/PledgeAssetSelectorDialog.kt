/*
 * Shows a bottom dialog listing assets, each passed in as a Triple, and reports the row the user
 * taps. createContentView inflates the layout binding, and setupViews later reads it to wire the
 * close icon and fill the list. Each row shows the Triple's second value as icon and name and its
 * third value with trailing zeros stripped. Tapping a row hands the whole Triple to onSelect and
 * then dismisses the dialog.
 */
package com.quarenia.trade.modules.pledge.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogPledgeAssetSelectorBinding
import com.quarenia.trade.databinding.ItemPledgePositionCollateralAssetSelectorBinding
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.setOnSafeClick

class PledgeAssetSelectorDialog(
    context: Context,
    private val assets: List<Triple<String, String, String>>,
    private val onSelect: (Triple<String, String, String>) -> Unit
) : BottomDialog(context) {

    /**
     * Assigned in createContentView; setupViews reads it, so it relies on createContentView having
     * run first or the lateinit access throws.
     */
    private lateinit var binding: DialogPledgeAssetSelectorBinding
    private var adapter: MutableDataList<Triple<String, String, String>>? = null

    override fun createContentView(): View {
        binding = DialogPledgeAssetSelectorBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        binding.closeIcon.setOnClickListener { dismiss() }

        // Each row holder gets its own item binding inflated against the RecyclerView parent, with
        // a divider between rows; the assets list is then set once, in the order given.
        adapter = RecyclerViewBuilder(binding.assetsList) { parent: ViewGroup -> AssetViewHolder(ItemPledgePositionCollateralAssetSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)) }
            .setDecoration(DividerFactory.createDivider(context))
            .build()
        adapter?.setDataList(assets)
    }

    private inner class AssetViewHolder(
        private val binding: ItemPledgePositionCollateralAssetSelectorBinding
    ) : BindingViewHolder<Triple<String, String, String>>(binding.root) {

        /**
         * Only second and third are shown; the first value is not displayed, but it still reaches
         * onSelect as part of the Triple.
         */
        override fun bind(item: Triple<String, String, String>) {
            loadCoinIcon(binding.assetIcon, item.second)
            binding.assetName.text = item.second
            binding.assetValue.text = item.third.stripTrailingZeros()
            binding.root.setOnSafeClick { selectAndDismiss(item) }
        }
    }

    /**
     * The caller's callback runs before the dialog is dismissed.
     */
    private fun selectAndDismiss(item: Triple<String, String, String>) {
        onSelect(item)
        dismiss()
    }
}
