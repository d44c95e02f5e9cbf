package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.model.local.CardPaymentProcessing
import com.valnetia.mobilewidget.ui.WidgetHostActivity

/**
 * Argument order matters: the card id goes first and the CVC second into the card payment step,
 * passed on without checks.
 */
class PayWithCardReference(val parent: AltCardMethodFragment): (String, String) -> (Unit) {

    // throws → when navigator is not WidgetHostActivity
    override fun invoke(card:String, mm:String) {
        (parent.navigator as WidgetHostActivity)
            .navigateToStep(CardPaymentProcessing(card, mm))
    }

}
