package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.response.PaymentMethod
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function value that forwards one PaymentMethod argument to the fragment's onMethodPicked,
 * matching the (PaymentMethod) -> Unit type.
 */
internal class MethodPickedReference(receiver: PaymentMethodsFragment) :
    FunctionReferenceImpl(1, receiver, PaymentMethodsFragment::class.java, "onMethodPicked", "onMethodPicked(Lcom/valnetia/mobilewidget/model/response/PaymentMethod;)V", 0),
    Function1<PaymentMethod, Unit> {
    override fun invoke(p1: PaymentMethod) {
        (receiver as PaymentMethodsFragment).onMethodPicked(p1)
    }
}
