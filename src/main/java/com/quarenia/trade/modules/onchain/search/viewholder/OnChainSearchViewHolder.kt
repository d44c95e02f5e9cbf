/*
 * Binds one on-chain search result row. bind fills every field from an OnChainSearchItem, while
 * onBindPayloads updates only the fields named in the payload maps. The row background is
 * highlighted when the item's tokenId equals the tokenId given to the constructor. The favorite
 * star and the row click report back through the two callbacks supplied by whoever creates the
 * holder.
 */
package com.quarenia.trade.modules.onchain.search.viewholder

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quarenia.trade.databinding.ItemOnChainSearchBinding
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.contextOfViewHolder
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.setOnFastClickListener
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.StringResources

/**
 * 链上搜索列表中的一个 item 对应一个 viewHolder
 */
class OnChainSearchViewHolder(
    private val binding: ItemOnChainSearchBinding,
    private val tokenId: Long?,
    private val onFavoriteChange: (Long, Boolean) -> Unit,
    private val onItemClick: (OnChainSearchItem) -> Unit
) : BindingViewHolder<OnChainSearchItem>(binding.root) {

    override fun onBindPayloads(payloads: List<Any?>) {
        for (payload in payloads) {
            // The cast uses plain as, so any payload that is not a map throws ClassCastException.
            val payloadMap = payload as Map<String, Any?>
            // The favorite payload is a Pair of the tokenId (any Number, converted to Long) and
            // the new favorite flag.
            payloadMap["favorite"]?.let {
                it as Pair<*, *>
                val tokenId = (it.first as Number).toLong()
                val isFavorite = it.second as Boolean
                updateFavorite(tokenId, isFavorite)
            }
            payloadMap["key_circulation"]?.let {
                binding.tvMarketValue.text = it as String
            }
            payloadMap["key_price"]?.let {
                binding.tvPrice.text = it as String
            }
            payloadMap["key_volume"]?.let {
                binding.tvTurnover.text = it as String
            }
            // This uses containsKey rather than ?.let, so a key mapped to null still rebinds the
            // change rate with null, whereas the other keys skip null values.
            if (payloadMap.containsKey("key_change_rate")) {
                bindChangeRate(binding, payloadMap["key_change_rate"] as? String)
            }
            payloadMap["holders_count"]?.let {
                binding.tvHoldersCount.text = it as String
            }
        }
    }

    override fun bind(item: OnChainSearchItem) {
        // This sets both the star icon and its click listener, so the listener holds this item's
        // current state.
        updateFavorite(item.tokenId, item.isFavorite)

        ImageViewBinder.loadDefaultCoinIcon(binding.ivAsset, item.logo)

        binding.ivChain.setImageResource(
            OnChainUtils.chainIconRes(item.chain)
        )

        binding.tvAsset.text = item.asset
        binding.tvTurnover.text = item.turnover
        binding.tvPrice.text = item.price
        bindChangeRate(binding, item.changeRate)
        binding.tvMarketValue.text = item.marketValue
        binding.tvHoldersCount.text = item.holdersCount

        binding.ivPinnedFlame.isVisible = item.isTop

        // The row is highlighted only when the constructor tokenId is non-null and equals
        // item.tokenId. For example, tokenId 42 with item 42 gives color_bg_secondary, while a
        // null tokenId leaves every row transparent.
        binding.root.setBackgroundColor(
            contextOfViewHolder()
                .getColor(
                    if (tokenId == null || tokenId != item.tokenId)
                        R.color.color_transparent
                    else R.color.color_bg_secondary
                )
        )
        // The listener is replaced on each bind so it passes the item currently bound to this
        // holder.
        binding.root.setOnSafeClick {
            onItemClick(item)
        }
    }

    private fun bindChangeRate(binding: ItemOnChainSearchBinding, changeRate: String?) {
        // This row colors the change-rate text, while the RWA row tints its background; the color
        // comes from getValueColor called with color_text_quaternary.
        binding.tvChangeRate.setTextColor(
            changeRate.getValueColor(binding.root.context, R.color.color_text_quaternary).let(ColorStateList::valueOf)
        )
        // The text is formatted through the percent_with_placeholder string, with a sign prefix
        // added to the value.
        binding.tvChangeRate.text = changeRate.formatStringOrDash {
            StringResources.getFormattedString(R.string.percent_with_placeholder, it.withSignPrefix())
        }
    }

    private fun updateFavorite(tokenId: Long, isFavorite: Boolean) {
        with(binding.ivFavorite) {
            if (isFavorite) {
                setImageResource(R.drawable.ic_uniform_fill_star_s24)
                imageTintList = ContextCompat.getColorStateList(context, R.color.color_sunset_500)
            } else {
                setImageResource(R.drawable.ic_uniform_stroke_star_s24)
                imageTintList = ContextCompat.getColorStateList(context, R.color.color_text_quaternary)
            }
            // The listener is reinstalled on every call so that a click sends the opposite of the
            // state just drawn; an older listener would send a stale toggle.
            setOnFastClickListener { onFavoriteChange(tokenId, !isFavorite) }
        }
    }
}
