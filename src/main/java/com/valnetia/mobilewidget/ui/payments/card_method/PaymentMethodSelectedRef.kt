/*
 * Callable bound to a BaseCardMethodFragment that forwards a tapped item: invoke casts it to
 * MethodOption and passes it to the view model's selectedMethodInput.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PaymentMethodSelectedRef(fragment: BaseCardMethodFragment) :
    FunctionReferenceImpl(
        1,
        fragment,
        BaseCardMethodFragment::class.java,
        "onMethodSelected",
        "onMethodSelected(Lcom/valnetia/mobilewidget/ui/payments/card_method/CardPaymentMethodItem;)V",
        0
    ),
    (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        val methodItem = item as MethodOption
        (receiver as BaseCardMethodFragment).viewModel.selectedMethodInput.postValue(methodItem)
        return Unit
    }
}
