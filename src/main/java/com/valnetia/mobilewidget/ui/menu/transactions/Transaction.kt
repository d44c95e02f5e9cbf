package com.valnetia.mobilewidget.ui.menu.transactions

import com.valnetia.mobilewidget.databinding.TransactionItemBaseBinding

/**
 * View holder for a single transaction row.
 */
internal data class Transaction(
    val binding: TransactionItemBaseBinding
) : TransactionViewHolder2(binding)
