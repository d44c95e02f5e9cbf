/*
 * Starts a Google Pay load on the fragment's lifecycle scope, but only when the view model holds a
 * positive amount and a card number.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapts `onPayWithGooglePay` to a [kotlin.Function0]. */
class PayWithGooglePayRef(fragment: AltCardMethodFragment) :
    FunctionReferenceImpl(0, fragment, AltCardMethodFragment::class.java, "onPayWithGooglePay", "onPayWithGooglePay()V", 0),
    Function0<Unit> {
    override fun invoke() {
        val f = receiver as AltCardMethodFragment
        // An amount of 0 or below ends the call here, so no load starts and any running job is
        // left as it is.
        val amount = f.viewModel.state.value.takeIf { it > 0 } ?: return
        val cardNumber = f.viewModel.cardNumber.value ?: return
        // Cancelling the previous job before launching keeps at most one load running from this
        // callback, so repeated taps restart the load.
        f.job?.cancel()
        f.job = f.lifecycleScope.launch {
            f.loadGooglePayment(amount, cardNumber)
        }
    }
}
