/*
 * Renders one RWA search row and also builds its adapter. createAdapter treats items with the same
 * tokenId as one item. When only the favorite flag differs, it emits an rwa_favorite payload, so
 * onBindPayloads redraws just the star instead of running the full bind. bind fills the row and
 * highlights the item that matches the tokenId given at construction. A row click records two
 * metric counters and then calls the click callback.
 */
package com.quarenia.trade.modules.onchain.search.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemOnChainSearchRwaBinding
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchRwaItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.contextOfViewHolder
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.setOnFastClickListener
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.StringResources

/**
 * RWA 项目 ListItem ViewHolder。
 */
class RwaSearchViewHolder(
    private val binding: ItemOnChainSearchRwaBinding,
    private val tokenId: Long?,
    private val onFavoriteChange: (Long, Boolean) -> Unit,
    private val onItemClick: (OnChainSearchRwaItem) -> Unit,
) : BindingViewHolder<OnChainSearchRwaItem>(binding.root) {

    companion object Factory {
        fun createAdapter(
            view: RecyclerView,
            tokenId: Long?,
            onFavoriteChange: (Long, Boolean) -> Unit,
            onItemClick: (OnChainSearchRwaItem) -> Unit,
        ): MutableDataList<OnChainSearchRwaItem> {
            // Each new holder inflates the row layout against the parent without attaching it, and
            // every holder shares the same tokenId and callbacks.
            return RecyclerViewBuilder(view) { group ->
                RwaSearchViewHolder(
                    ItemOnChainSearchRwaBinding.inflate(LayoutInflater.from(group.context), group, false),
                    tokenId,
                    onFavoriteChange,
                    onItemClick
                )
            }.setItemsComparator { oldItem, newItem -> oldItem.tokenId == newItem.tokenId }
                .setFixedSize()
                .setPayloadProvider { oldItem, newItem ->
                    if (oldItem.isFavorite != newItem.isFavorite) {
                        // Only a change in isFavorite yields a payload, and every other change
                        // returns null. For example, token 7 going from false to true gives
                        // "rwa_favorite" to Pair(7, true).
                        mapOf("rwa_favorite" to Pair(newItem.tokenId, newItem.isFavorite))
                    } else null
                }
                .build()
        }
    }

    override fun onBindPayloads(payloads: List<Any?>) {
        for (payload in payloads) {
            // Payloads that are not maps are skipped through as? and continue, unlike the plain
            // cast in OnChainSearchViewHolder.
            val payloadMap = payload as? Map<String, Any?> ?: continue
            // This key matches the one produced in createAdapter; the Pair's first value is
            // converted from any Number to Long.
            payloadMap["rwa_favorite"]?.let {
                it as Pair<*, *>
                val tokenId = (it.first as Number).toLong()
                val isFavorite = it.second as Boolean
                updateFavorite(tokenId, isFavorite)
            }
        }
    }

    override fun bind(item: OnChainSearchRwaItem) {
        // Full binds and payload binds draw the star through the same method, so both show the
        // same state.
        updateFavorite(item.tokenId, item.isFavorite)

        ImageViewBinder.loadDefaultCoinIcon(binding.ivCoin, item.logo)

        binding.ivChain.setImageResource(OnChainUtils.chainIconRes(item.chain))
        binding.tvProjectCode.text = item.projectCode
        binding.tvProjectFullName.text = item.projectFullName
        binding.tvPrice.text = item.price

        bindChangeRate(binding, item.changeRate)

        binding.ivPinnedFlame.isVisible = item.isTop

        // The row is highlighted only when the constructor tokenId is non-null and equals
        // item.tokenId; otherwise it stays transparent.
        binding.root.setBackgroundColor(
            contextOfViewHolder().getColor(
                if (tokenId == null || tokenId != item.tokenId) R.color.color_transparent
                else R.color.color_bg_secondary
            )
        )
        binding.root.setOnSafeClick {
            // The counters are recorded before the click callback runs.
            MetricsUtil.recordCounter(1634)
            MetricsUtil.recordUniqueCounter(1635)
            onItemClick(item)
        }
    }

    private fun bindChangeRate(binding: ItemOnChainSearchRwaBinding, changeRate: String?) {
        // Here the change-rate color tints the label's background rather than its text.
        binding.tvChangeRate.backgroundTintList = ColorStateList.valueOf(
            changeRate.getValueColor(binding.root.context, R.color.color_text_quaternary)
        )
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
            // The listener is rebuilt on each call so that a click sends the negation of the state
            // just drawn.
            setOnFastClickListener { onFavoriteChange(tokenId, !isFavorite) }
        }
    }
}
