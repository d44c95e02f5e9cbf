/*
 * Renders one row of the Rwa token list in a RecyclerView and opens the token detail screen when
 * the row is tapped. The companion's createAdapter passes createViewHolder and a tokenId
 * comparator to RecyclerViewBuilder and returns the MutableDataList that callers fill. The builder
 * then creates holders and calls bind for each item. bind writes every field of RwaItem into the
 * inflated layout. setChangeRate colours and formats the change badge, and falls back to a
 * placeholder when the rate is null.
 */
package com.quarenia.trade.modules.quotation.onchain.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemQuotationOnChainRwaBinding
import com.quarenia.trade.modules.onchain.detail.OnChainTokenDetailActivity
import com.quarenia.trade.modules.quotation.onchain.viewmodel.RwaItem
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.getViewHolderContext
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.StringResources

class OnChainRwaViewHolder(private val binding: ItemQuotationOnChainRwaBinding) : BindingViewHolder<RwaItem>(binding.root) {

    companion object Factory {

        fun createAdapter(view: RecyclerView): MutableDataList<RwaItem> {
            // No payload provider is set and this holder has no onBindPayloads override, so every
            // row update here goes through bind in full.
            return RecyclerViewBuilder(view, ::createViewHolder)
                .setItemsComparator(::areItemsTheSame).setFixedSize().build()
        }

        private fun createViewHolder(parent: ViewGroup): BindingViewHolder<RwaItem> {
            // attachToParent is false because the RecyclerView adds the item view itself; passing
            // parent still lets the root layout params from the XML apply.
            return OnChainRwaViewHolder(ItemQuotationOnChainRwaBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        private fun areItemsTheSame(item1: RwaItem, item2: RwaItem): Boolean {
            // Rows are matched by tokenId alone, so two items with the same tokenId count as the
            // same row even if their price or name differ.
            return item1.tokenId == item2.tokenId
        }

        private fun openTokenDetail(holder: OnChainRwaViewHolder, item: RwaItem) {
            OnChainTokenDetailActivity.start(getViewHolderContext(holder), item.tokenId)
        }
    }

    override fun bind(item: RwaItem) {
        ImageViewBinder.loadDefaultCoinIcon(binding.ivCoin, item.logo)
        binding.ivChain.setImageResource(OnChainUtils.chainIconRes(item.chain))
        binding.tvProjectCode.text = item.projectCode
        binding.tvProjectFullName.text = item.projectFullName
        binding.tvPrice.text = item.price
        setChangeRate(binding, item.changeRate)
        binding.ivPinnedFlame.visibility = if (item.top) View.VISIBLE else View.GONE
        // The listener is set again on every bind so that a recycled holder opens the item it
        // currently shows, not the one it was first bound to.
        binding.root.setOnSafeClick { openTokenDetail(this, item) }
    }

    private fun setChangeRate(binding: ItemQuotationOnChainRwaBinding, changeRate: String?) {
        // The tint comes from getValueColor on the possibly null rate, with color_disable passed
        // as the fallback colour.
        binding.tvChange.backgroundTintList = ColorStateList.valueOf(changeRate.getValueColor(binding.root.context, com.quarenia.trade.play.R.color.color_disable))
        // A non-null rate is passed through withSignPrefix and placed into
        // percent_with_placeholder; a null rate shows double_dash_placeholder instead.
        val content = changeRate?.let {
            StringResources.formatString(com.quarenia.trade.play.R.string.percent_with_placeholder, it.withSignPrefix())
        } ?: StringResources.getString(
            com.quarenia.trade.play.R.string.double_dash_placeholder
        )
        ViewUtils2.setAutoSizeText(binding.root.context, binding.tvChange, content)
    }
}
