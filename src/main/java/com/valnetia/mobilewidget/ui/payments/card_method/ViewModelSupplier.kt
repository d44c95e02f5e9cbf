/*
 * Returns the CardMethodFragment given at construction each time it is called.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

internal class ViewModelSupplier(private val fragment: CardMethodFragment): Function0<CardMethodFragment> {

    override fun invoke(): CardMethodFragment {
        return fragment
    }
}
