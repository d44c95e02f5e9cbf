/*
 * On a successful verification, marks the code input as success and moves the host activity on. It
 * goes to the returned PaymentResult, or, when that result is null, to Destination after resetting
 * the widget's current step and popping the back stack. Errors go to the fragment's handleError,
 * and other states are ignored.
 */
package com.valnetia.mobilewidget.ui.emailcode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.model.local.Destination;
import com.valnetia.mobilewidget.model.local.PaymentResult;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;
import com.valnetia.mobilewidget.ui.core.ButtonMode;

import kotlinx.coroutines.flow.FlowCollector;

public final class VerifySuccessCollector implements FlowCollector {
    public final EmailCodeFragment fragment;

    public VerifySuccessCollector(EmailCodeFragment emailCodeFragment) {
        this.fragment = emailCodeFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UiState uiState = (UiState) obj;
        EmailCodeFragment fragment = this.fragment;
        if (uiState instanceof UiStateSuccess) {
            // data may be null here, and the null case takes the fallback branch below.
            PaymentResult paymentResult = (PaymentResult) ((UiStateSuccess) uiState).data;
            fragment.requireBinding().codeInput.setMode(ButtonMode.SUCCESS);
            // listenerLazy must hold a WidgetHostActivity, or this cast throws ClassCastException.
            WidgetHostActivity host = (WidgetHostActivity) fragment.listenerLazy.getValue();
            if (paymentResult != null) {
                host.navigateToStep(paymentResult, true, false, false);
            } else {
                // The current step is set to Destination before the pop, so observers of
                // getCurrentStep see it first. navigateToStep then targets the same Destination.
                WidgetAccess.requireWidget().getCurrentStep().setValue(Destination.INSTANCE);
                host.getSupportFragmentManager().popBackStack();
                host.navigateToStep(Destination.INSTANCE, true, false, false);
            }
        }
        else if (uiState instanceof UiStateError) {
            EmailCodeFragment emailCodeFragment = fragment;
            emailCodeFragment.handleError(((UiStateError) uiState).throwable);
        } return Unit.INSTANCE;
    }
}
