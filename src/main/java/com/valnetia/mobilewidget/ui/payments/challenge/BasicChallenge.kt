/*
 * Pairs a challenge page address with its invoice; toString prints both values.
 */
package com.valnetia.mobilewidget.ui.payments.challenge

data class BasicChallenge(
    val url: String,
    val invoice: String,
) : PaymentChallengeInput() {
    override fun toString(): String = "Basic(url=$url, invoice=$invoice)"
}
