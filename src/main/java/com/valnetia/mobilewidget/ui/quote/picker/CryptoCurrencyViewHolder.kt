/*
 * Row holder that wraps a picker item binding and returns it through the base holder's getBinding.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.databinding.PickerItemBinding

internal data class CryptoCurrencyViewHolder(@JvmField val binding: PickerItemBinding) : BaseCurrencyViewHolder(binding) {

    override fun getBinding(): androidx.databinding.ViewDataBinding = binding

    /**
     * Short Currency label replaces the data-class default in logs.
     */
    override fun toString(): String = "Currency(binding=$binding)"
}
