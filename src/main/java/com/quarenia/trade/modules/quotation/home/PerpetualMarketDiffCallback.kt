package com.quarenia.trade.modules.quotation.home

import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo

/**
 * DiffUtil callback for perpetual market lists: a row is the same market when the market names
 * match, and unchanged when its last price, change and deal value are the same. A null old list
 * (a copy that failed) counts as empty, so every row is inserted.
 */
class PerpetualMarketDiffCallback(
    private val oldList: List<PerpetualMarketInfo>?,
    private val newList: List<PerpetualMarketInfo>?,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList!![oldItemPosition].name == newList!![newItemPosition].name
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList!![oldItemPosition].perpetualStateData
        val new = newList!![newItemPosition].perpetualStateData
        if (old == null || new == null) return old == null && new == null
        return old.last == new.last && old.change == new.change && old.deal == new.deal
    }
}
