/*
 * Holds the date item binding for a header row and exposes it as a ViewDataBinding to the shared
 * view holder base.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.databinding.DateItemBinding

internal data class HeaderViewHolder(@JvmField val binding: DateItemBinding) : BaseFiatViewHolder(binding) {
    override fun getBinding(): androidx.databinding.ViewDataBinding = binding

    override fun toString(): String = "Header(binding=$binding)"
}
