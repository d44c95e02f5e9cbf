/*
 * Pushes a single Unit event into the view model's payment events.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

internal class UnitEmitLambda(private val target: PaymentMethodViewModel) {

    // collector receives Unit items
    suspend operator fun invoke() {
        target.paymentEvents.emit(Unit)
    }

}
