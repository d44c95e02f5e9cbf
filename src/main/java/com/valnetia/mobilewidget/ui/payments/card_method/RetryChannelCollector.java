/*
 * Sends the throwable of each UiStateError it collects into the view model's retryChannel; every
 * other state is dropped.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class RetryChannelCollector implements FlowCollector {
    public final PaymentMethodViewModel viewModel;

    public RetryChannelCollector(PaymentMethodViewModel paymentMethodViewModel) {
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        UiState action = (UiState) value;
        if (action instanceof UiStateError) {
            // retryChannel is conflated: an unreceived throwable is replaced by the newer one, and
            // the send does not wait for a receiver.
            Object sendRetry = this.viewModel.retryChannel.send(((UiStateError) action).throwable, continuation);
            if (sendRetry == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return sendRetry;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
