/*
 * Binding view holder for PaymentCardSecureBaseBinding rows; two GooglePayItem holders are equal
 * exactly when their bindings are equal, and hashCode follows the binding.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.databinding.PaymentCardSecureBaseBinding

internal class GooglePayItem(
    val binding: PaymentCardSecureBaseBinding
) : BindingViewHolder(binding) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GooglePayItem) return false
        return binding == other.binding
    }

    override fun hashCode(): Int = binding.hashCode()

    override fun toString(): String = "GooglePay(binding=$binding)"
}
