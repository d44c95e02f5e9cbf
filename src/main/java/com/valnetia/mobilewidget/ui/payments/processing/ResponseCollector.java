/*
 * Handles each Outcome of a payment request for the ProcessingViewModel. On success, the
 * BasicPayment's id and reference are recorded on the view model and the payload is then passed to
 * paymentChannel. On failure, mapPaymentError turns the error into a view state, which is posted.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.core.ErrorResult;
import com.valnetia.mobilewidget.core.Outcome;
import com.valnetia.mobilewidget.core.SuccessResult;
import com.valnetia.mobilewidget.model.response.BasicPayment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResponseCollector implements FlowCollector {
    public final ProcessingViewModel viewModel;

    public ResponseCollector(ProcessingViewModel processingViewModel) {
        this.viewModel = processingViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Outcome outcome = (Outcome) value;
        if (outcome instanceof SuccessResult) {
            ProcessingViewModel processingViewModel = this.viewModel;
            SuccessResult successResult = (SuccessResult) outcome;
            // The payload must be a BasicPayment; any other success type fails this cast with
            // ClassCastException.
            BasicPayment basicPayment = (BasicPayment) successResult.payload;
            processingViewModel.paymentId = basicPayment.id;
            String reference = basicPayment.reference;
            // The reference goes through paymentReference's b together with the view model and
            // PROPERTIES[0], as in the other payment collectors.
            processingViewModel.paymentReference.b(processingViewModel, ProcessingViewModel.PROPERTIES[0], reference);
            // Recording the identifiers first means anything reading paymentId after this send
            // sees the new value.
            kotlinx.coroutines.channels.l.b(this.viewModel.paymentChannel.h(successResult.payload));
        } else {
            // Outcome types other than SuccessResult and ErrorResult throw
            // NoWhenBranchMatchedException.
            if (!(outcome instanceof ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            ProcessingViewModel processingViewModel = this.viewModel;
            // postValue may be called from any thread; the state reaches observers on the main
            // thread afterwards.
            processingViewModel.viewState.postValue(
                    ProcessingViewModel.mapPaymentError(processingViewModel, ((ErrorResult) outcome).error));
        }
        return Unit.INSTANCE;
    }
}
