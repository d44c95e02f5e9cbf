/*
 * Tells DiffUtil that two payout field rows are the same field when their details ids match, and
 * that a row has changed when its details differ.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<PaymentDetailsItem>() {
    override fun areItemsTheSame(oldItem: PaymentDetailsItem, newItem: PaymentDetailsItem): Boolean {
        return oldItem.details.id == newItem.details.id
    }

    override fun areContentsTheSame(oldItem: PaymentDetailsItem, newItem: PaymentDetailsItem): Boolean {
        // Input value and validation error are not compared, so a change to them alone does not
        // count as a content change.
        return oldItem.details == newItem.details
    }
}
