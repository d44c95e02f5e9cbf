/*
 * Binds one search result row: asset logo, chain icon and name, contract and a favorite star. bind
 * draws the whole row and wires the row click, while onBindPayloads redraws only the star from
 * favorite payloads. Both routes go through bindFavorite, which sets the icon and tint and
 * reinstalls the star's click handler.
 */
package com.quarenia.trade.modules.onchain.search.viewholder

import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.ItemOnChainSearchResultBinding
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchResultItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.setOnSafeClick

class OnChainSearchResultViewHolder(
    private val binding: ItemOnChainSearchResultBinding,
    private val onFavoriteToggle: (Long?, String, String, Boolean) -> Unit,
    private val onItemClick: (OnChainSearchResultItem) -> Unit
) : BindingViewHolder<OnChainSearchResultItem>(binding.root) {

    /**
     * The click handler is replaced on every call, so it always sends the opposite of the state
     * just drawn. A filled star sends false and an outline star sends true, along with the same
     * tokenId, chain and contract.
     */
    private fun bindFavorite(tokenId: Long?, chain: String, contract: String, isFavorite: Boolean) {
        binding.ivFavorite.run {
            if (isFavorite) {
                setImageResource(R.drawable.ic_uniform_fill_star_s24)
                imageTintList =
                    ContextCompat.getColorStateList(context, R.color.color_sunset_500)
            } else {
                setImageResource(R.drawable.ic_uniform_stroke_star_s24)
                imageTintList =
                    ContextCompat.getColorStateList(context, R.color.color_text_quaternary)
            }
            setOnSafeClick {
                onFavoriteToggle.invoke(tokenId, chain, contract, !isFavorite)
            }
        }
    }

    override fun bind(item: OnChainSearchResultItem) {
        bindFavorite(item.tokenId, item.chain, item.contract, item.isFavorite)

        ImageViewBinder.loadDefaultCoinIcon(
            view = binding.ivAsset,
            url = item.logo
        )
        binding.ivChain.setImageResource(OnChainUtils.chainIconRes(item.chain))
        binding.tvAsset.text = item.asset
        binding.tvChain.text = item.chain
        binding.tvContract.text = item.contract

        binding.root.setOnSafeClick {
            onItemClick.invoke(item)
        }
    }

    /**
     * Payloads are applied in order, so when several are queued the last one decides the star. The
     * logo, texts and row click keep what bind set.
     */
    override fun onBindPayloads(payloads: List<Any?>) {
        (payloads as List<OnChainSearchResultFavoritePayload>)
            .forEach { payload ->
                bindFavorite(payload.tokenId, payload.chain, payload.contract, payload.isFavorite)
            }
    }
}
