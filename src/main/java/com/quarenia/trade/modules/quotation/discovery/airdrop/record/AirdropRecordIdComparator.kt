/*
 * Tells list diffing whether two UiAirdropRecord entries are the same item: equal id means same
 * item, whatever their other fields hold.
 */
package com.quarenia.trade.modules.quotation.discovery.airdrop.record

import com.quarenia.trade.model.discovery.UiAirdropRecord
import com.quarenia.trade.widget.recyclerview.simple.DiffItemComparator

internal object AirdropRecordIdComparator : DiffItemComparator<UiAirdropRecord> {

    override fun isSameItem(oldItem: UiAirdropRecord, newItem: UiAirdropRecord): Boolean {
        return oldItem.id == newItem.id
    }
}
