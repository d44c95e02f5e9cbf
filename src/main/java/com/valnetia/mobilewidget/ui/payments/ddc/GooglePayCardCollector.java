/*
 * Ignores the emitted value and continues the Google Pay payment with the card from the host's
 * arguments. It posts a GPayWithReferenceState built from that card, with a null reference, to the
 * processing view model.
 */
package com.valnetia.mobilewidget.ui.payments.ddc;

import com.valnetia.mobilewidget.model.local.GooglePayCard;
import com.valnetia.mobilewidget.ui.payments.processing.GPayWithReferenceState;
import com.valnetia.mobilewidget.ui.payments.processing.PaymentProcessingFragment;
import com.valnetia.mobilewidget.ui.payments.processing.ProcessingViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * On an error, continues the Google Pay payment with the card from the host's arguments and no
 * reference.
 */
public final class GooglePayCardCollector implements FlowCollector {
    public final DdcFragment viewModel;

    public GooglePayCardCollector(DdcFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object ex, Continuation continuation) {
        DdcHost listener = this.viewModel.listener;
        // Only a PaymentProcessingFragment listener works here; anything else throws a
        // ClassCastException.
        PaymentProcessingFragment host = (PaymentProcessingFragment) listener;
        ProcessingViewModel processingViewModel = host.processingViewModel();

        GooglePayCard card = (GooglePayCard) host.requireArguments().getParcelable("arg.google_pay_card");
        if (card == null) {
            // A missing card argument throws out of emit, and nothing is posted.
            throw new IllegalArgumentException("Required value was null.");
        } else {
            // postValue delivers the value on the main thread, whichever thread runs the
            // collector.
            processingViewModel.getGooglePayState().postValue(new GPayWithReferenceState(card, null));
            return Unit.INSTANCE;
        }
    }
}
