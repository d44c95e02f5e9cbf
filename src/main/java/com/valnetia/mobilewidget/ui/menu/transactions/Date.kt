/*
 * View holder for a date row, handing its ConstraintTextBinding to the base class and returning it
 * from getBinding.
 */
package com.valnetia.mobilewidget.ui.menu.transactions

import com.valnetia.mobilewidget.databinding.ConstraintTextBinding

internal data class Date(
    @JvmField val binding: ConstraintTextBinding
) : BaseTransactionViewHolder(binding) {
    override fun getBinding(): androidx.databinding.ViewDataBinding = binding
}
