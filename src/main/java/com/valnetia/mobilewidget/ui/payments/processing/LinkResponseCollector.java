/*
 * Handles each Outcome of a payment request for the ProcessingViewModel. A SuccessResult carries a
 * WorldPayPayment: its id and reference are stored on the view model, and the payload is then
 * handed to worldPayPaymentChannel. An ErrorResult is turned into a view state by mapPaymentError
 * and posted. Any other Outcome type throws NoWhenBranchMatchedException.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.core.ErrorResult;
import com.valnetia.mobilewidget.core.Outcome;
import com.valnetia.mobilewidget.core.SuccessResult;
import com.valnetia.mobilewidget.model.response.WorldPayPayment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LinkResponseCollector implements FlowCollector {
    public final ProcessingViewModel viewModel;

    public LinkResponseCollector(ProcessingViewModel processingViewModel) {
        this.viewModel = processingViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Outcome outcome = (Outcome) value;
        if (outcome instanceof SuccessResult) {
            ProcessingViewModel processingViewModel = this.viewModel;
            SuccessResult successResult = (SuccessResult) outcome;
            WorldPayPayment worldPayPayment = (WorldPayPayment) successResult.payload;
            // paymentId is overwritten on every success, so the latest response wins.
            processingViewModel.paymentId = worldPayPayment.id;
            String reference = worldPayPayment.reference;
            // The reference goes into paymentReference via b, with the view model and
            // PROPERTIES[0] passed alongside it.
            processingViewModel.paymentReference.b(processingViewModel, ProcessingViewModel.PROPERTIES[0], reference);
            // paymentId and the reference are set before the payload reaches the channel, so both
            // are in place by the time it is sent.
            kotlinx.coroutines.channels.l.b(this.viewModel.worldPayPaymentChannel.h(successResult.payload));
        } else {
            if (!(outcome instanceof ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            ProcessingViewModel processingViewModel = this.viewModel;
            // postValue lets this run off the main thread; observers receive the mapped state
            // later on the main thread.
            processingViewModel.viewState.postValue(
                    ProcessingViewModel.mapPaymentError(processingViewModel, ((ErrorResult) outcome).error));
        }
        return Unit.INSTANCE;
    }
}
