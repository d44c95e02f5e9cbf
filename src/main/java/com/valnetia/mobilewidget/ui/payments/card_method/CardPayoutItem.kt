/*
 * Binding view holder for BaseCardMethodBinding rows; two of them are equal only when their
 * bindings are equal, and hashCode follows the binding to match.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.databinding.BaseCardMethodBinding

internal class CardPayoutItem(
    val binding: BaseCardMethodBinding
) : BindingViewHolder(binding) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardPayoutItem) return false
        return binding == other.binding
    }

    override fun hashCode(): Int = binding.hashCode()

    override fun toString(): String = "CardPayout(binding=$binding)"
}
