/*
 * Handles each UiState of a verification result. A success moves the host activity to the
 * PaymentResult it carries, and an error goes to the fragment's handleError. Any other state,
 * including loading, is ignored.
 */
package com.valnetia.mobilewidget.ui.emailcode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.model.local.PaymentResult;
import com.valnetia.mobilewidget.ui.WidgetCallbacks;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlinx.coroutines.flow.FlowCollector;

public final class VerifyErrorCollector implements FlowCollector {
    public final EmailCodeFragment fragment;

    public VerifyErrorCollector(EmailCodeFragment emailCodeFragment) {
        this.fragment = emailCodeFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UiState uiState = (UiState) obj;
        if (uiState instanceof UiStateSuccess) {
            WidgetCallbacks navigator = fragment.navigatorLazy.getValue();
            // A success whose data is not a PaymentResult fails this cast with ClassCastException.
            PaymentResult paymentResult = (PaymentResult) ((UiStateSuccess) uiState).data;
            WidgetHostActivity host = (WidgetHostActivity) navigator;
            // The navigator must be a WidgetHostActivity or the cast above throws. A null
            // navigator passes the cast, but getClass() then throws NullPointerException.
            host.getClass();
            host.navigateToStep(paymentResult, true, false, false);
        } else if (uiState instanceof UiStateError) {
            EmailCodeFragment emailCodeFragment = fragment;
            emailCodeFragment.handleError(((UiStateError) uiState).throwable);
        }
        return Unit.INSTANCE;
    }
}
