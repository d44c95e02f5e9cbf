package com.valnetia.mobilewidget.ui.menu.transactions

import androidx.recyclerview.widget.DiffUtil
import com.valnetia.mobilewidget.model.local.DateSection
import com.valnetia.mobilewidget.model.local.FooterItem
import com.valnetia.mobilewidget.model.local.HeaderItem
import com.valnetia.mobilewidget.model.local.PaymentState
import com.valnetia.mobilewidget.model.local.TransactionItem

internal class TransactionDiffCallback : DiffUtil.ItemCallback<PaymentState>() {

    override fun areItemsTheSame(oldItem: PaymentState, newItem: PaymentState): Boolean {
        // Transactions match by id. Date, header and footer rows match any row of the same type,
        // so they update in place rather than being removed and re-inserted.
        return when (oldItem) {
            is TransactionItem -> newItem is TransactionItem && oldItem.id == newItem.id
            is DateSection -> newItem is DateSection
            is HeaderItem -> newItem is HeaderItem
            is FooterItem -> newItem is FooterItem
        }
    }

    override fun areContentsTheSame(oldItem: PaymentState, newItem: PaymentState): Boolean {
        // Content equality relies on PaymentState's equals.
        return oldItem == newItem
    }
}
