/*
 * Lets list diffing treat two TradeBoardRecord entries as the same item when their ids match,
 * whatever else differs.
 */
package com.quarenia.trade.modules.quotation.discovery.tradeboard.record

import com.quarenia.trade.model.discovery.TradeBoardRecord
import com.quarenia.trade.widget.recyclerview.simple.DiffItemComparator

internal object TradeBoardRecordIdComparator : DiffItemComparator<TradeBoardRecord> {

    override fun isSameItem(oldItem: TradeBoardRecord, newItem: TradeBoardRecord): Boolean {
        return oldItem.id == newItem.id
    }
}
