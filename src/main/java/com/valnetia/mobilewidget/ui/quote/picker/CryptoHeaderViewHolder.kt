/*
 * Section-header holder that wraps a date item binding and returns it through the base holder's
 * getBinding.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.databinding.DateItemBinding

internal data class CryptoHeaderViewHolder(@JvmField val binding: DateItemBinding) : BaseCurrencyViewHolder(binding) {

    override fun getBinding(): androidx.databinding.ViewDataBinding = binding

    /**
     * Short Header label replaces the data-class default in logs.
     */
    override fun toString(): String = "Header(binding=$binding)"
}
