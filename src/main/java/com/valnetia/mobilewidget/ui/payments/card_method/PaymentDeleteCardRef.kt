/*
 * Callable bound to a BaseCardMethodFragment that takes a card id. invoke casts the argument to
 * String, which throws for any other type, and then opens the fragment's delete confirmation
 * dialog.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PaymentDeleteCardRef(fragment: BaseCardMethodFragment) :
    FunctionReferenceImpl(
        1,
        fragment,
        BaseCardMethodFragment::class.java,
        "onDeleteCard",
        "onDeleteCard(Ljava/lang/String;)V",
        0
    ),
    (Any?) -> Any? {

    override fun invoke(cardId: Any?): Any? {
        val id = cardId as String
        (receiver as BaseCardMethodFragment).onDeleteCard(id)
        return Unit
    }
}
