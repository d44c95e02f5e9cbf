/*
 * Holds the base picker item binding for a currency row and exposes it as a ViewDataBinding to the
 * shared view holder base.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.databinding.PickerItemBaseBinding

internal data class CurrencyViewHolder(@JvmField val binding: PickerItemBaseBinding) :
    BaseFiatViewHolder(binding) {

    override fun getBinding(): androidx.databinding.ViewDataBinding = binding

    /**
     * Replaces the data-class toString with a short label that shows the binding.
     */
    override fun toString(): String = "Currency(binding=$binding)"
}
