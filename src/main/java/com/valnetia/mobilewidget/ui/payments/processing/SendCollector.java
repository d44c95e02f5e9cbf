/*
 * Handles each Outcome for the ProcessingViewModel. A SuccessResult payload is sent to
 * confirmationChannel with the suspending send. An ErrorResult posts CloseScreenState and then
 * passes pollingScope to l0.e. Any other Outcome throws NoWhenBranchMatchedException.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.core.ErrorResult;
import com.valnetia.mobilewidget.core.Outcome;
import com.valnetia.mobilewidget.core.SuccessResult;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class SendCollector implements FlowCollector {
    public final ProcessingViewModel viewModel;

    public SendCollector(ProcessingViewModel processingViewModel) {
        this.viewModel = processingViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Outcome outcome = (Outcome) value;
        if (outcome instanceof SuccessResult) {
            // send can suspend while the channel cannot take the element. The marker is returned
            // so this emit resumes together with its caller.
            Object send = this.viewModel.confirmationChannel.send(((SuccessResult) outcome).payload, continuation);
            if (send == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return send;
            }
            return Unit.INSTANCE;
        }
        if (outcome instanceof ErrorResult) {
            // Unlike the success path, this path never suspends and returns Unit at once.
            this.viewModel.viewState.postValue(CloseScreenState.INSTANCE);
            kotlinx.coroutines.l0.e(this.viewModel.pollingScope, null, 1, null);
            return Unit.INSTANCE;
        }
        throw new NoWhenBranchMatchedException();
    }
}
