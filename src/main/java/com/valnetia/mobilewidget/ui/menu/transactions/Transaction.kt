/*
 * View holder for a transaction row, handing its TransactionItemBaseBinding to the base class and
 * returning it from getBinding.
 */
package com.valnetia.mobilewidget.ui.menu.transactions

import com.valnetia.mobilewidget.databinding.TransactionItemBaseBinding

internal data class Transaction(
    @JvmField val binding: TransactionItemBaseBinding
) : BaseTransactionViewHolder(binding) {
    override fun getBinding(): androidx.databinding.ViewDataBinding = binding
}
