package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.model.local.CardForm
import com.valnetia.mobilewidget.ui.WidgetHostActivity

/**
 * Argument order matters: card goes first and mm second into CardForm, passed on without checks.
 */
class PayWithCardReference(val parent: AltCardMethodFragment): (String, String) -> (Unit) {

    // throws → when navigator is not WidgetHostActivity
    override fun invoke(card:String, mm:String) {
        (parent.navigator as WidgetHostActivity)
            .submitCardForm(CardForm(card, mm), 14)
    }

}
