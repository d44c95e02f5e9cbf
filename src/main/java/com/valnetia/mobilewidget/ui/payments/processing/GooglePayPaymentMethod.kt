package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.local.GooglePayCard

/**
 * Represents a Google Pay payment method in the processing screen.
 *
 * @property card The Google Pay card data
 */
data class GooglePayPaymentMethod(val card: GooglePayCard) : ProcessingScreenState() {
    /**
     * Overrides the data class default to print the short name GPay.
     */
    override fun toString(): String = "GPay(card=$card)"
}
