/*
 * Callable bound to a BaseCardMethodFragment that carries metadata for a zero-argument
 * onAddNewCard. Invoking it asks the fragment's navigator to show the add-new-card screen and
 * returns Unit.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PayoutAddNewCardRef(fragment: BaseCardMethodFragment) :
    FunctionReferenceImpl(
        0,
        fragment,
        BaseCardMethodFragment::class.java,
        "onAddNewCard",
        "onAddNewCard()V",
        0
    ),
    () -> Any? {

    override fun invoke(): Any? {
        (receiver as BaseCardMethodFragment).navigator.showAddNewCard()
        return Unit
    }
}
