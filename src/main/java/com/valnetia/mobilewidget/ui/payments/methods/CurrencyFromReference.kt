package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.databinding.FragmentValnetiaPaymentMethodsBinding
import com.valnetia.mobilewidget.model.local.NamedItem
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Puts the emitted currency code into the title; the cast throws ClassCastException if the binding
 * isn't a FragmentValnetiaPaymentMethodsBinding.
 */
internal class CurrencyFromReference(receiver: PaymentMethodsFragment) :
    AdaptedFunctionReference(2, receiver, PaymentMethodsFragment::class.java, "handleCurrencyFrom", "handleCurrencyFrom(Lcom/valnetia/mobilewidget/model/local/Currency;)V", 4),
    suspend (NamedItem) -> Any? {
    /**
     * Needs a live view, because requireBinding is called on every emission.
     */
    override suspend fun invoke(p1: NamedItem): Any? {
        ((receiver as PaymentMethodsFragment).requireBinding() as FragmentValnetiaPaymentMethodsBinding).title.text = p1.currency
        return Unit
    }
}
