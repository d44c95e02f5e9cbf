package com.valnetia.mobilewidget.ui.quote

// Idle state: no error and no bonus, so the notice invites a promo code
object IdleState : QuoteState() {
    override fun toString(): String = "Idle"
}
