/*
 * Guides ListAdapter's diff of MethodViewItem lists: rows match by their method's paymentMethod,
 * and a matched row rebinds only when the old and new items are unequal.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import androidx.recyclerview.widget.DiffUtil
import com.valnetia.mobilewidget.model.local.MethodViewItem

internal class PaymentMethodDiffCallback : DiffUtil.ItemCallback<MethodViewItem>() {

    override fun areItemsTheSame(
        oldItem: MethodViewItem,
        newItem: MethodViewItem
    ): Boolean {
        return oldItem.method.paymentMethod == newItem.method.paymentMethod
    }

    override fun areContentsTheSame(
        oldItem: MethodViewItem,
        newItem: MethodViewItem
    ): Boolean {
        return oldItem == newItem
    }
}
