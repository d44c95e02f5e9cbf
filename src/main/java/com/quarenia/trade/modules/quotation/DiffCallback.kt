package com.quarenia.trade.modules.quotation

import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.model.marketinfo.MarketInfoItem

/**
 * DiffUtil callback for market lists: a row is the same market when the market names match, and
 * unchanged when its last price, 24h change and volume are the same. A null old list (a copy
 * that failed) counts as empty, so every row is inserted.
 */
class DiffCallback(
    private val oldList: List<MarketInfoItem>?,
    private val newList: List<MarketInfoItem>?,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList!![oldItemPosition].market == newList!![newItemPosition].market
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList!![oldItemPosition].stateData
        val new = newList!![newItemPosition].stateData
        if (old == null || new == null) return old == null && new == null
        return old.last == new.last && old.change == new.change && old.deal == new.deal
    }
}
