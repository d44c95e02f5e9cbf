/*
 * Forwards each emitted value to the fragment's showError. A value that is not a Throwable fails
 * the cast, and emit returns Unit without suspending.
 */
package com.valnetia.mobilewidget.ui.payments.methods;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class MethodsErrorCollector implements FlowCollector {
    public final PaymentMethodsFragment owner;

    public MethodsErrorCollector(PaymentMethodsFragment paymentMethodsFragment) {
        this.owner = paymentMethodsFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.owner.showError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
