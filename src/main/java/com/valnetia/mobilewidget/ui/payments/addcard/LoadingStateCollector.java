/*
 * Forwards error states from the add-card loading stream into the view model's errors flow. All
 * other states are ignored.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadingStateCollector implements FlowCollector {
    public final AddCardStateViewModel viewModel;

    public LoadingStateCollector(AddCardStateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object event, Continuation continuation) {
        UiState uiState = (UiState) event;
        if (uiState instanceof UiStateError) {
            // Emitting may suspend, for example while the errors flow waits for collectors. In
            // that case the marker is returned and the caller resumes after delivery.
            Object result = this.viewModel.errors.emit(((UiStateError) uiState).throwable, continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            return Unit.INSTANCE;
        }

        // Non-error states, including success, are dropped here without any action.
        return Unit.INSTANCE;
    }
}
