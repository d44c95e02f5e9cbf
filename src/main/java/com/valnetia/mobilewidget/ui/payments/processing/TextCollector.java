/*
 * Collects String values and hands each one, together with the stored PaymentProcessingBinding, to
 * the stored fragment's renderDetailsLink.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.databinding.PaymentProcessingBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TextCollector implements FlowCollector {
    public final PaymentProcessingBinding binding;
    public final PaymentProcessingFragment fragment;

    public TextCollector(PaymentProcessingFragment paymentProcessingFragment, PaymentProcessingBinding paymentProcessingBinding) {
        this.fragment = paymentProcessingFragment;
        this.binding = paymentProcessingBinding;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String str = (String) value;
        PaymentProcessingFragment fragment = this.fragment;
        PaymentProcessingBinding binding = this.binding;
        int stable = PaymentProcessingFragment.$stable;
        // The fragment redraws from this string every time one arrives. emit runs synchronously
        // and completes with Unit once the call returns, so it never suspends.
        fragment.renderDetailsLink(binding, str);
        return Unit.INSTANCE;
    }
}
