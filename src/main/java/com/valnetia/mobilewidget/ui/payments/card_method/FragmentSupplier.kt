/*
 * Hands back the same CardMethodFragment given at construction on every call.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

internal class FragmentSupplier(private val fragment: CardMethodFragment): Function0<CardMethodFragment> {

    override fun invoke(): CardMethodFragment {
        return fragment
    }
}
