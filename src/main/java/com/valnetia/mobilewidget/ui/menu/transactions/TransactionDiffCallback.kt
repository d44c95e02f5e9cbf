package com.valnetia.mobilewidget.ui.menu.transactions

import androidx.recyclerview.widget.DiffUtil
import com.valnetia.mobilewidget.model.local.DateSection
import com.valnetia.mobilewidget.model.local.TransactionHistoryEntry
import com.valnetia.mobilewidget.model.local.TransactionItem

internal class TransactionDiffCallback : DiffUtil.ItemCallback<TransactionHistoryEntry>() {

    override fun areItemsTheSame(oldItem: TransactionHistoryEntry, newItem: TransactionHistoryEntry): Boolean {
        // Transactions match by id. Date rows match any date row,
        // so they update in place rather than being removed and re-inserted.
        return when (oldItem) {
            is TransactionItem -> newItem is TransactionItem && oldItem.id == newItem.id
            is DateSection -> newItem is DateSection
            // Today and yesterday headers are single objects.
            else -> oldItem === newItem
        }
    }

    override fun areContentsTheSame(oldItem: TransactionHistoryEntry, newItem: TransactionHistoryEntry): Boolean {
        // Content equality relies on TransactionHistoryEntry's equals.
        return oldItem == newItem
    }
}
