/*
 * Routes each UiState from the method loading into the view model. An error's throwable is sent to
 * submitChannel. A success's data replaces the list in methodsState. Any other state is dropped.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentEventCollector implements FlowCollector {
    public final PaymentMethodViewModel viewModel;

    public PaymentEventCollector(PaymentMethodViewModel paymentMethodViewModel) {
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        UiState uiState2 = (UiState) value;
        if (uiState2 instanceof UiStateError) {
            // submitChannel is conflated, so if nothing has received the previous throwable yet,
            // this one replaces it.
            Object send = this.viewModel.submitChannel.send(((UiStateError) uiState2).throwable, continuation);
            if (send == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return send;
            }
            return Unit.INSTANCE;
        }
        if (uiState2 instanceof UiStateSuccess) {
            // The cast is unchecked, so a list holding other types fails only when its rows are
            // read.
            Object emit = this.viewModel.methodsState.emit((java.util.List<MethodOption>) ((UiStateSuccess) uiState2).data, continuation);
            if (emit == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return emit;
            }
            return Unit.INSTANCE;
        }
        // States such as loading fall through here without touching the view model.
        return Unit.INSTANCE;
    }
}
