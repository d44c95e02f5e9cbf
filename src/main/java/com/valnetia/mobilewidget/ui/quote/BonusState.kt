/*
 * Quote state that carries one payment method amount and prints as Bonus(amount=…).
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.PaymentMethodAmount

// Bonus state
data class BonusState(val amount: PaymentMethodAmount) : QuoteState() {
    override fun toString(): String = "Bonus(amount=$amount)"
}
