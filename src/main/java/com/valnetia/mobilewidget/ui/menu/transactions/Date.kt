package com.valnetia.mobilewidget.ui.menu.transactions

import com.valnetia.mobilewidget.databinding.ConstraintTextBinding

/**
 * View holder for a date row in the transaction list.
 */
internal data class Date(
    val binding: ConstraintTextBinding
) : TransactionViewHolder2(binding)
