package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.activity.result.launch
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable with no arguments, bound to the fragment, that starts the add-card flow on the host
 * activity.
 */
internal class PayoutAddNewCardRef(fragment: CardPayoutMethodFragment) :
    FunctionReferenceImpl(
        0,
        fragment,
        CardPayoutMethodFragment::class.java,
        "onAddNewCard",
        "onAddNewCard()V",
        0
    ),
    () -> Any? {

    override fun invoke(): Any? {
        val navigator = (receiver as CardPayoutMethodFragment).navigator
        (navigator as WidgetHostActivity).addCardLauncher.launch()
        return Unit
    }
}
