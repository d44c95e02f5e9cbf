package com.valnetia.mobilewidget.ui.payments.apmpayout

import com.valnetia.mobilewidget.databinding.InputLayoutBinding

/** Payout field row backed by a view binding, used for option inputs. */
data class OptionViewHolder(
    val binding: InputLayoutBinding
) : ApmPayoutViewHolder(binding.root) {
    /**
     * Replaces the data-class toString to label the row as an option.
     */
    override fun toString(): String = "Option(binding=$binding)"
}
