/*
 * Handles a Pair of payment Outcome and PaymentType for the ProcessingViewModel. On success, the
 * BasicPayment id and reference are stored on the view model and the payload goes to
 * cardPaymentChannel. On failure, the posted state depends on detailedErrorsEnabled. When it is
 * true, the error goes through mapPaymentError. Otherwise an ErrorMessageState is posted whose
 * message key is chosen by the payment type alone, so the error details are not shown.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import androidx.lifecycle.MutableLiveData;

import com.valnetia.mobilewidget.core.ErrorResult;
import com.valnetia.mobilewidget.core.Outcome;
import com.valnetia.mobilewidget.core.SuccessResult;
import com.valnetia.mobilewidget.model.response.BasicPayment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PairResultCollector implements FlowCollector {
    public final ProcessingViewModel viewModel;

    public PairResultCollector(ProcessingViewModel processingViewModel) {
        this.viewModel = processingViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Pair pair = (Pair) value;
        // The value from a() is cast to Outcome and the value from b() to PaymentType; either cast
        // throws ClassCastException on another type.
        Outcome outcome = (Outcome) pair.a();
        PaymentType paymentType = (PaymentType) pair.b();
        if (outcome instanceof SuccessResult) {
            ProcessingViewModel processingViewModel = this.viewModel;
            SuccessResult successResult = (SuccessResult) outcome;
            BasicPayment basicPayment = (BasicPayment) successResult.payload;
            processingViewModel.paymentId = basicPayment.id;
            String reference = basicPayment.reference;
            processingViewModel.paymentReference.b(processingViewModel, ProcessingViewModel.PROPERTIES[0], reference);
            // Identifiers are stored before the payload is passed on, the same order as the other
            // payment collectors use.
            kotlinx.coroutines.channels.l.b(this.viewModel.cardPaymentChannel.h(successResult.payload));
        } else {
            if (!(outcome instanceof ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            // The value is unboxed directly, so a null here would throw NullPointerException.
            if (((Boolean) this.viewModel.detailedErrorsEnabled.getValue()).booleanValue()) {
                ProcessingViewModel processingViewModel = this.viewModel;
                processingViewModel.viewState.postValue(
                        ProcessingViewModel.mapPaymentError(processingViewModel, ((ErrorResult) outcome).error));
            } else {
                MutableLiveData viewState = this.viewModel.viewState;
                int ordinal = paymentType.ordinal();
                String str;
                // Ordinal 0 posts
                // ErrorMessageState("mobsdk.transaction_processing_gpay_card_error") and ordinal 1
                // posts ErrorMessageState("mobsdk.transaction_processing_card_error"). Any other
                // ordinal throws NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    str = "mobsdk.transaction_processing_card_error";
                } else {
                    str = "mobsdk.transaction_processing_gpay_card_error";
                }
                viewState.postValue(new ErrorMessageState(str));
            }
        }
        return Unit.INSTANCE;
    }
}
