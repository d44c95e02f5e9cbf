/*
 * Wraps the fragment's handleState as a suspend function value, so uiState's onEach passes each
 * emitted state straight to it; onEach ignores the returned Unit.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import kotlin.jvm.internal.AdaptedFunctionReference

internal class StateReference(receiver: PaymentMethodsFragment) :
    AdaptedFunctionReference(2, receiver, PaymentMethodsFragment::class.java, "handleState", "handleState(Lcom/valnetia/mobilewidget/ui/payments/methods/PaymentMethodsState;)V", 4),
    suspend (PaymentMethodsState) -> Any? {
    override suspend fun invoke(p1: PaymentMethodsState): Any? {
        (receiver as PaymentMethodsFragment).handleState(p1)
        return Unit
    }
}
