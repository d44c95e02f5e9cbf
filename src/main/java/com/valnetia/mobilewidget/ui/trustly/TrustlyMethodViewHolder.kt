/*
 * View holder for a Trustly payment method row, keeping its item binding as a public field.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.databinding.TrustlyItemBinding

/**
 * ViewHolder for Trustly payment method.
 */
internal data class TrustlyMethodViewHolder(
    @JvmField val binding: TrustlyItemBinding
) : BindingViewHolder(binding) {

    /**
     * Prints the holder as "TrustlyPaymentMethod" instead of its class name.
     */
    override fun toString(): String = "TrustlyPaymentMethod(binding=$binding)"
}
