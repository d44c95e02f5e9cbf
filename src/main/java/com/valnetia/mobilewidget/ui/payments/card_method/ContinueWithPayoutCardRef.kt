package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapts `onContinueWithPayoutCard` to a [kotlin.Function1] (String -> Unit). */
class ContinueWithPayoutCardRef(fragment: CardMethodFragment) :
    FunctionReferenceImpl(1, fragment, CardMethodFragment::class.java, "onContinueWithPayoutCard", "onContinueWithPayoutCard(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {
    /**
     * Launched in the view model's scope, so the call keeps running if the fragment goes away
     * while the view model remains.
     */
    override fun invoke(p1: String) {
        val viewModel = (receiver as CardMethodFragment).viewModel
        viewModel.viewModelScope.launch {
            viewModel.continueWithPayoutCard(p1)
        }
    }
}
