/*
 * Carries the address, JWT, invoice and payment id a posted challenge needs; toString prints all
 * four.
 */
package com.valnetia.mobilewidget.ui.payments.challenge

data class WorldpayChallenge(
    val url: String,
    val jwt: String,
    val invoice: String,
    val paymentId: String,
) : PaymentChallengeInput() {
    override fun toString(): String =
        "Worldpay(url=$url, jwt=$jwt, invoice=$invoice, paymentId=$paymentId)"
}
