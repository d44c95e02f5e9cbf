/*
 * Copies each PaymentErrorState it collects into the view model's uiStateFlow.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class UiStateCollector implements FlowCollector {
    public final PaymentMethodViewModel viewModel;

    public UiStateCollector(PaymentMethodViewModel paymentMethodViewModel) {
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final Object emit(Object paymentErrorState, Continuation continuation) {
        PaymentErrorState value = (PaymentErrorState) paymentErrorState;
        // This replaces the next step held in uiStateFlow; setValue does not suspend, and an equal
        // value leaves the flow unchanged.
        this.viewModel.uiStateFlow.setValue(value);
        return Unit.INSTANCE;
    }
}
