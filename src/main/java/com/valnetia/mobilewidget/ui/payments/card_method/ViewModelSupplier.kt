package com.valnetia.mobilewidget.ui.payments.card_method

/**
 * Returns the same fragment on every call, for ViewModelStoreOwnerSupplier to cast.
 */
internal class ViewModelSupplier(private val fragment: CardPaymentFragment): Function0<CardPaymentFragment> {

    override fun invoke(): CardPaymentFragment {
        return fragment
    }
}
