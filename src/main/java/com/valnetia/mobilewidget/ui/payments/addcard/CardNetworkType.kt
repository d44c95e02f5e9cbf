package com.valnetia.mobilewidget.ui.payments.addcard

/**
 * The card network told from the first digits of the card number; IDLE while there are too few
 * digits to tell.
 */
enum class CardNetworkType {
    VISA,
    MASTERCARD,
    UNDEFINED,
    IDLE,
    ;

    /** The quote's payment method that a card of any network is paid with. */
    val paymentMethod: String get() = "credit-card"
}
