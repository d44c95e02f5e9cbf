package com.quarenia.trade.modules.coin.fragment

import com.quarenia.trade.databinding.ItemTokenUnlockDataBinding
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder

/**
 * One row under the token unlock chart for the selected month: the unlock type and its
 * cumulative share of the issued amount.
 */
internal class TokenUnlockDataHolder(
    private val binding: ItemTokenUnlockDataBinding,
) : BindingViewHolder<Pair<String, String?>>(binding.root) {

    override fun bind(data: Pair<String, String?>) {
        binding.tvType.text = data.first
        binding.tvPercent.text = data.second?.let { "$it%" } ?: "--"
    }
}
