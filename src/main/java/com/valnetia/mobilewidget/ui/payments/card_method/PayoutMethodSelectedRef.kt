package com.valnetia.mobilewidget.ui.payments.card_method

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PayoutMethodSelectedRef(fragment: CardPayoutMethodFragment) :
    FunctionReferenceImpl(
        1,
        fragment,
        CardPayoutMethodFragment::class.java,
        "onMethodSelected",
        "onMethodSelected(Lcom/valnetia/mobilewidget/ui/payments/card_method/CardPaymentMethodItem;)V",
        0
    ),
    (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        // A null argument or one of another type throws here.
        val methodItem = item as CardPaymentMethodItem
        (receiver as CardPayoutMethodFragment).viewModel.selectedMethod.post(methodItem)
        return Unit
    }
}
