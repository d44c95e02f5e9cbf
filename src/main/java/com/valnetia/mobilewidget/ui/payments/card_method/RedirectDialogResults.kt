package com.valnetia.mobilewidget.ui.payments.card_method

/** The alternative payment dialog closed through its Try another card button (its default). */
object TryAnotherCardResult : CardMethodItem()

/** The user goes on with the alternative (fallback) payment, or the countdown to it ran out. */
object AlternativePaymentConfirmed : CardMethodItem()

/** Results the dialog's links set before it closes. */
object DismissEvent {
    @JvmField
    val FALLBACK: CardMethodItem = AlternativePaymentConfirmed
}

/** Results the countdown sets when it closes the dialog: the redirect goes ahead. */
object DismissEventType {
    @JvmField
    val Dismissed: CardMethodItem = AlternativePaymentConfirmed
}

/** The countdown of the alternative payment dialog reached zero. */
object CountdownFinishedState : PaymentMethodState()
