package com.quarenia.trade.modules.copytrading.follower

import android.content.Context
import com.bumptech.glide.Glide
import com.quarenia.trade.databinding.ItemCopyTradingTraderInfoBinding
import com.quarenia.trade.model.copytrading.CopyTradingTraderListItem
import com.quarenia.trade.modules.copytrading.traderdetail.CopyTradingTraderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder

/**
 * One trader row: avatar, name, followers, the profit rate over the period [period] names
 * ("DAY30" and the like) and the star that favorites or unfavorites the trader. A tap on the row
 * opens the trader's detail.
 */
class CopyTradingTraderViewHolder(
    private val context: Context,
    private val binding: ItemCopyTradingTraderInfoBinding,
    private val period: () -> String,
    private val onFavorite: (String) -> Unit,
    private val onUnfavorite: (String) -> Unit,
) : BindingViewHolder<CopyTradingTraderListItem>(binding.root) {

    private var item: CopyTradingTraderListItem? = null

    init {
        binding.root.setOnClickListener {
            item?.let { CopyTradingTraderDetailActivity.start(context, it.traderId) }
        }
        binding.ivFavorite.setOnClickListener {
            val current = item ?: return@setOnClickListener
            if (current.isFavorite) onUnfavorite(current.traderId) else onFavorite(current.traderId)
        }
    }

    override fun bind(data: CopyTradingTraderListItem) {
        item = data
        Glide.with(context).load(data.avatar).into(binding.ivAvatar)
        binding.tvNickname.text = data.nickname
        binding.tvFollowers.text = "${data.curFollowerNum}/${data.maxFollowerNum}"
        // "DAY30" -> "30D"
        binding.tvPeriod.text = period().removePrefix("DAY").let { if (it.isEmpty()) it else it + "D" }
        binding.tvProfitRate.text = context.getString(R.string.percent_with_placeholder, data.profitRate)
        binding.tvTotalProfit.text = data.totalProfitAmount
        showFavorite(data.isFavorite)
    }

    /** The only payload is the favorite change, as (traderId, isFavorite). */
    override fun onBindPayloads(payloads: List<Any?>) {
        val change = payloads.lastOrNull() as? Pair<*, *> ?: return
        val isFavorite = change.second as? Boolean ?: return
        item = item?.resetFavorite(isFavorite)
        showFavorite(isFavorite)
    }

    private fun showFavorite(isFavorite: Boolean) {
        binding.ivFavorite.setImageResource(
            if (isFavorite) R.drawable.ic_collection_s20 else R.drawable.ic_uncollection_s20
        )
    }
}
