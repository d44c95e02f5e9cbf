/*
 * Function value that returns the same fragment on every call.
 */
package com.valnetia.mobilewidget.ui.payments.methods

internal class FragmentProviderLambda(private val fragment: PaymentMethodsFragment) :
    Function0<PaymentMethodsFragment> {
    override fun invoke() = fragment
}
