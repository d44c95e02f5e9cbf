package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.response.PaymentMethod2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function value that forwards one PaymentMethod2 argument to the fragment's onMethodPicked,
 * matching the (PaymentMethod2) -> Unit type.
 */
internal class MethodPickedReference(receiver: PaymentMethodsFragment) :
    FunctionReferenceImpl(1, receiver, PaymentMethodsFragment::class.java, "onMethodSelected", "onMethodSelected(Lcom/valnetia/mobilewidget/model/response/PaymentMethod2;)V", 0),
    Function1<PaymentMethod2, Any?> {
    override fun invoke(p1: PaymentMethod2): Any? {
        (receiver as PaymentMethodsFragment).onMethodSelected(p1)
        return Unit
    }
}
