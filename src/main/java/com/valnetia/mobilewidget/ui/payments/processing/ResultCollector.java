/*
 * Handles each Outcome for the ProcessingViewModel. A SuccessResult payload goes straight to
 * clientTokenChannel through h and l.b, leaving paymentId and the payment reference untouched. An
 * ErrorResult is mapped by mapPaymentError and posted to viewState.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.core.ErrorResult;
import com.valnetia.mobilewidget.core.Outcome;
import com.valnetia.mobilewidget.core.SuccessResult;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResultCollector implements FlowCollector {
    public final ProcessingViewModel viewModel;

    public ResultCollector(ProcessingViewModel processingViewModel) {
        this.viewModel = processingViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Outcome outcome = (Outcome) value;
        if (outcome instanceof SuccessResult) {
            kotlinx.coroutines.channels.l.b(this.viewModel.clientTokenChannel.h(((SuccessResult) outcome).payload));
        } else {
            // Outcome types other than SuccessResult and ErrorResult throw
            // NoWhenBranchMatchedException.
            if (!(outcome instanceof ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            ProcessingViewModel processingViewModel = this.viewModel;
            // postValue hands the mapped state to observers later on the main thread.
            processingViewModel.viewState.postValue(
                    ProcessingViewModel.mapPaymentError(processingViewModel, ((ErrorResult) outcome).error));
        }
        return Unit.INSTANCE;
    }
}
