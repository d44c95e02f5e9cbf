/*
 * Tells DiffUtil how to compare payment options: identity by methodId, contents by equality.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.recyclerview.widget.DiffUtil

class PaymentItemDiffCallback : DiffUtil.ItemCallback<MethodOption>() {
    /**
     * Matching ids mark the same row, so a changed option is updated in place instead of being
     * removed and reinserted.
     */
    override fun areItemsTheSame(
        oldItem: MethodOption,
        newItem: MethodOption
    ): Boolean = oldItem.methodId == newItem.methodId

    override fun areContentsTheSame(
        oldItem: MethodOption,
        newItem: MethodOption
    ): Boolean = oldItem == newItem
}
