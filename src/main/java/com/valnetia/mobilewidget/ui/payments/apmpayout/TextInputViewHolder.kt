package com.valnetia.mobilewidget.ui.payments.apmpayout

import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout

/** Payout field row: text input field. */
data class TextInputViewHolder(
    val view: ValnetiaInputLayout
) : ApmPayoutViewHolder(view) {
    /**
     * Replaces the data-class toString to label the row as text input.
     */
    override fun toString(): String = "TextInput(view=$view)"
}
