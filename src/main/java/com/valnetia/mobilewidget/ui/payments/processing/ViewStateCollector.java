/*
 * Turns each ViewState emitted into this collector into a host action. CloseScreenState navigates
 * to ExitDestination, and SuccessState navigates to CloseDestination. StringErrorState navigates
 * to a PaymentError carrying its message. ErrorMessageState shows its message through the fragment
 * and may suspend. Every other state falls through to Unit with no effect. Navigation goes through
 * the fragment's listener, cast to WidgetHostActivity.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.model.local.CloseDestination;
import com.valnetia.mobilewidget.model.local.ExitDestination;
import com.valnetia.mobilewidget.model.local.PaymentError;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ViewStateCollector implements FlowCollector {
    public final PaymentProcessingFragment fragment;

    public ViewStateCollector(PaymentProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException if upstream emits something that is not a ViewState.
        ViewState state = (ViewState) value;

        if (state instanceof CloseScreenState) {
            ProcessingHost listener = this.fragment.listener;
            if (listener == null) {
                listener = null;
            }
            ((WidgetHostActivity) listener).getClass();

            // A listener that is not a WidgetHostActivity fails the cast with ClassCastException
            // before navigation.
            WidgetHostActivity.navigateToStep$default(
                    (WidgetHostActivity) listener,
                    ExitDestination.INSTANCE,
                    14
            );

        } else if (state instanceof SuccessState) {
            ProcessingHost listener = this.fragment.listener;
            if (listener == null) {
                listener = null;
            }
            ((WidgetHostActivity) listener).getClass();

            WidgetHostActivity.navigateToStep$default(
                    (WidgetHostActivity) listener,
                    CloseDestination.INSTANCE,
                    14
            );

        } else if (state instanceof StringErrorState) {

            ProcessingHost listener = this.fragment.listener;
            if (listener == null) {
                listener = null;
            }

            // The message is read from the state before the host null check below, and is passed
            // unchanged into PaymentError.
            String stringErrorItem = ((StringErrorState) state).message;

            ((WidgetHostActivity) listener).getClass();

            // Navigation to the error step carries only the message string.
            WidgetHostActivity.navigateToStep$default(
                    (WidgetHostActivity) listener,
                    new PaymentError(stringErrorItem),
                    14
            );

        } else if (state instanceof ErrorMessageState) {
            String message = ((ErrorMessageState) state).message;

            // showStatusMessage takes this emit's continuation, so it can suspend the collector
            // while the message is handled.
            Object result = PaymentProcessingFragment.showStatusMessage(
                    this.fragment,
                    message,
                    continuation
            );

            // Returning the marker suspends this emit; flow collection is sequential, so the next
            // state is not handled until the message call resumes.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }

        return Unit.INSTANCE;
    }
}
