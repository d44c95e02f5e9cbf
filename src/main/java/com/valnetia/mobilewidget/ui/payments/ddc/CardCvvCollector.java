/*
 * Ignores the emitted value and instead posts a card payment to the processing view model, built
 * from the card id and CVV stored in the host fragment's arguments, with a null second argument.
 */
package com.valnetia.mobilewidget.ui.payments.ddc;

import com.valnetia.mobilewidget.model.response.CardId;
import com.valnetia.mobilewidget.ui.payments.processing.CardPaymentMethod;
import com.valnetia.mobilewidget.ui.payments.processing.PaymentProcessingFragment;
import com.valnetia.mobilewidget.ui.payments.processing.ProcessingViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * On an error, continues the card payment with the card id and CVV from the host's arguments.
 */
public final class CardCvvCollector implements FlowCollector {
    public final DdcFragment2 viewModel;

    public CardCvvCollector(DdcFragment2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object ex, Continuation continuation) {
        DdcCallback listener = this.viewModel.listener;
        // The listener must be a PaymentProcessingFragment; any other implementation fails here
        // with a ClassCastException.
        PaymentProcessingFragment host = (PaymentProcessingFragment) listener;
        ProcessingViewModel processingViewModel = (ProcessingViewModel) host.viewModelLazy.getValue();

        String id = host.requireArguments().getString("arg.card_id");
        if (id == null) {
            // A missing id or CVV argument throws out of emit instead of posting a payment.
            throw new IllegalArgumentException("Required value was null.");
        } else {
            String cvv = host.requireArguments().getString("arg.cvv");
            if (cvv == null) {
                throw new IllegalArgumentException("Required value was null.");
            } else {
                // postValue hands the value to the main thread, so this works from whichever
                // thread collects the flow.
                processingViewModel.cardPayment.postValue(new CardPaymentMethod(new CardId(id, cvv), null));
                return Unit.INSTANCE;
            }
        }
    }
}
