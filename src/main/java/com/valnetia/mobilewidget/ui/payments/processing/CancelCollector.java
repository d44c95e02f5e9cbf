/*
 * Handles each ErrorResult from an upstream flow by passing the view model's pollingScope to l0.e
 * and then posting SuccessState.INSTANCE to viewState. emit never suspends and returns Unit.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.core.ErrorResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CancelCollector implements FlowCollector {
    public final ProcessingViewModel viewModel;

    public CancelCollector(ProcessingViewModel processingViewModel) {
        this.viewModel = processingViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any emitted value that is not an ErrorResult fails this cast with ClassCastException.
        ErrorResult errorResult = (ErrorResult) value;
        kotlinx.coroutines.l0.e(this.viewModel.pollingScope, null, 1, null);
        this.viewModel.viewState.postValue(SuccessState.INSTANCE);
        return Unit.INSTANCE;
    }
}
