/*
 * Bottom sheet that lists the given loan assets with a case-insensitive search filter and returns
 * the tapped asset through onSelected. Unlike the collateral selector, it hides the header, shows
 * no balances and keeps the input order instead of sorting.
 */
package com.quarenia.trade.modules.pledge.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogPledgeAssetSelectorBinding
import com.quarenia.trade.databinding.ItemPledgeLoanAssetSelectorBinding
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.SetDataListDefaults
import com.quarenia.uicommon.extension.setOnSafeClick

class LoanAssetSelectorDialog(
    context: Context,
    private val assets: List<String>,
    private val onSelected: (String) -> Unit,
) : BottomDialog(context) {

    private var binding: DialogPledgeAssetSelectorBinding? = null

    override fun createContentView(): View {
        binding = DialogPledgeAssetSelectorBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun setupViews() {
        val binding = this.binding!!
        binding.closeIcon.setOnClickListener { dismiss() }
        // The header is hidden here; the layout is shared with the collateral selector.
        binding.headerLayout.visibility = View.GONE

        val adapter = RecyclerViewBuilder(binding.assetsList) { parent ->
            LoanAssetViewHolder(
                ItemPledgeLoanAssetSelectorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }
            .setDecoration(DividerFactory.createDivider(context))
            .build()

        // Shows the full list before any typing; the watcher below replaces it on each edit.
        SetDataListDefaults.setDataList(adapter, assets)
        binding.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val keyword = s?.toString().orEmpty()
                    // Filtering keeps the original order of assets, and clearing the search box
                    // restores the complete list.
                    val list = if (keyword.isEmpty()) assets else assets.filter { it.contains(keyword, ignoreCase = true) }
                    SetDataListDefaults.setDataList(adapter, list)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            },
        )
    }

    private inner class LoanAssetViewHolder(
        private val binding: ItemPledgeLoanAssetSelectorBinding,
    ) : BindingViewHolder<String>(binding.root) {
        override fun bind(data: String) {
            loadCoinIcon(binding.assetIcon, data)
            binding.assetText.text = data
            // The balance text view is filled with the asset's display name from
            // WalletConfigManager rather than an amount.
            binding.balanceText.text = WalletConfigManager.getAssetName(data)
            binding.root.setOnSafeClick {
                // onSelected is called before dismiss, so the caller gets the asset before the
                // sheet closes.
                onSelected(data)
                dismiss()
            }
        }
    }
}
