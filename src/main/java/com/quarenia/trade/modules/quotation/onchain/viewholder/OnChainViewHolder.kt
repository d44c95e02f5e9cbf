/*
 * Renders one row of the on-chain token list and keeps it current with partial updates.
 * createAdapter builds the adapter with a tokenId comparator and getChangePayload as the payload
 * provider. It then hands the builder to an optional hook, so callers can add settings before
 * build. When an item changes, getChangePayload records the new market value, price, turnover and
 * change rate under string keys, and onBindPayloads writes only those views. bind writes the whole
 * row, including the pin flag and click target. Both paths use setChangeRate, so the change badge
 * is formatted the same way either way.
 */
package com.quarenia.trade.modules.quotation.onchain.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemQuotationOnChainBinding
import com.quarenia.trade.modules.onchain.detail.OnChainTokenDetailActivity
import com.quarenia.trade.modules.quotation.onchain.viewmodel.OnChainItem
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

class OnChainViewHolder(private val binding: ItemQuotationOnChainBinding) : BindingViewHolder<OnChainItem>(binding.root) {
    companion object Factory {

        fun createAdapter(
            view: RecyclerView,
            function: (RecyclerViewBuilder<OnChainItem>) -> RecyclerViewBuilder<OnChainItem> = { builder -> builder }
        ): MutableDataList<OnChainItem> {
            return function(
                RecyclerViewBuilder(view, ::createViewHolder)
                    .setItemsComparator(::areItemsTheSame).setFixedSize().setPayloadProvider(::getChangePayload)
            ).build()
        }

        private fun createViewHolder(parent: ViewGroup): BindingViewHolder<OnChainItem> {
            // attachToParent is false because the RecyclerView attaches the item view itself;
            // parent is still passed so the XML layout params apply.
            return OnChainViewHolder(ItemQuotationOnChainBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        private fun areItemsTheSame(item1: OnChainItem, item2: OnChainItem): Boolean {
            // Identity is tokenId alone; content differences between two items with the same
            // tokenId are left to getChangePayload.
            return item1.tokenId == item2.tokenId
        }

        /**
         * item2 is the new item. Only fields that differ go in the map, and the keys must match
         * those read in onBindPayloads. This returns null when none of the four fields differ or
         * when top differs; changes to logo, chain, asset or top never produce a payload.
         */
        private fun getChangePayload(item1: OnChainItem, item2: OnChainItem): Any? {
            val hashMap = LinkedHashMap<String, Any?>()
            // Because this returns early, ivPinnedFlame is never touched by onBindPayloads; the
            // pin flag is written only in bind.
            if (item1.top != item2.top) {
                return null
            }
            if (item1.marketValue != item2.marketValue) {
                // Example: if only price changes from "1.20" to "1.25", the map is
                // {key_price="1.25"} and onBindPayloads updates tvPrice alone.
                hashMap["key_circulation"] = item2.marketValue
            }
            if (item1.price != item2.price) {
                hashMap["key_price"] = item2.price
            }
            if (item1.turnover != item2.turnover) {
                hashMap["key_volume"] = item2.turnover
            }
            if (item1.changeRate != item2.changeRate) {
                hashMap["key_change_rate"] = item2.changeRate
            }
            return hashMap.takeIf { it.isNotEmpty() }
        }

        private fun openTokenDetail(holder: OnChainViewHolder, item: OnChainItem) {
            OnChainTokenDetailActivity.start(getViewHolderContext(holder), item.tokenId)
        }
    }

    override fun bind(item: OnChainItem) {
        ImageViewBinder.loadDefaultCoinIcon(binding.ivCoin, item.logo)
        binding.ivChain.setImageResource(OnChainUtils.chainIconRes(item.chain))
        binding.tvCoin.text = item.asset
        binding.tvMarketValue.text = item.marketValue
        binding.tvPrice.text = item.price
        binding.tvTurnover.text = item.turnover
        setChangeRate(binding, item.changeRate)
        binding.ivPinnedFlame.visibility = if (item.top) View.VISIBLE else View.GONE
        // The click listener is reassigned on every bind so that a recycled holder opens the token
        // it now shows.
        binding.root.setOnSafeClick { openTokenDetail(this, item) }
    }

    override fun onBindPayloads(payloads: List<Any?>) {
        // The unchecked cast assumes every payload is a map made by getChangePayload. RecyclerView
        // can deliver several queued payloads, and they are applied in order, so the last value
        // for a key wins.
        for (payload in payloads as List<Map<String, Any?>>) {
            val marketValue = payload["key_circulation"]
            if (marketValue != null) {
                binding.tvMarketValue.text = marketValue as String?
            }
            val price = payload["key_price"]
            if (price != null) {
                binding.tvPrice.text = price as String?
            }
            val turnover = payload["key_volume"]
            if (turnover != null) {
                binding.tvTurnover.text = turnover as String?
            }
            val changeRate = payload["key_change_rate"]
            // containsKey is used instead of a null check, so a rate that changed to null still
            // resets the badge to the dash placeholder and the disabled colour.
            if (payload.containsKey("key_change_rate")) {
                setChangeRate(binding, changeRate as? String)
            }
        }
    }

    private fun setChangeRate(binding: ItemQuotationOnChainBinding, changeRate: String?) {
        // The tint comes from getValueColor with color_disable as the fallback. The text uses
        // percent_with_placeholder with the signed rate, or double_dash_placeholder when the rate
        // is null.
        binding.tvChange.backgroundTintList = ColorStateList.valueOf(changeRate.getValueColor(binding.root.context, com.quarenia.trade.play.R.color.color_disable))
        val content = changeRate?.let {
            StringResources.formatString(com.quarenia.trade.play.R.string.percent_with_placeholder, it.withSignPrefix())
        } ?: StringResources.getString(
            com.quarenia.trade.play.R.string.double_dash_placeholder
        )
        ViewUtils2.setAutoSizeText(binding.root.context, binding.tvChange, content)
    }
}
