/*
 * Handles the result of a card-method action for the fragment. A success clears the view model's
 * uiStateFlow and then starts a PaymentCompletedLauncher on the view model's coroutine scope. An
 * error is passed to the fragment's handleError, with no retry action.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FragmentEventCollector implements FlowCollector {
    public final BaseCardMethodFragment fragment;

    public FragmentEventCollector(BaseCardMethodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        UiState event = (UiState) value;
        if (event instanceof UiStateSuccess) {
            // Runs before the launch, so a collector that subscribes later gets null instead of
            // the value held before.
            this.fragment.getViewModel().uiStateFlow.setValue(null);
            PaymentMethodViewModel viewModel = this.fragment.getViewModel();
            // The work belongs to the view model's scope, so it survives the fragment's view and
            // is cancelled when the view model is cleared.
            kotlinx.coroutines.f.d(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new PaymentCompletedLauncher(viewModel, null), 3, null);
        } else if (event instanceof UiStateError) {
            this.fragment.handleError(((UiStateError) event).throwable);
        }
        return Unit.INSTANCE;
    }
}
