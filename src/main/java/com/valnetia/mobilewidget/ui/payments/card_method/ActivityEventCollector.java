/*
 * Turns each UiState from a flow into a host action for a card-method fragment. A success carries
 * a PaymentResult that is handed to the hosting WidgetHostActivity for navigation. An error goes
 * to the fragment's error handling together with a retry action that calls the fragment's onRetry.
 * Other states change nothing.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import androidx.fragment.app.FragmentActivity;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.model.local.PaymentResult;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class ActivityEventCollector implements FlowCollector {
    public final BaseCardMethodFragment fragment;

    public ActivityEventCollector(BaseCardMethodFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on the collecting coroutine and never suspends, so the next state is handled only after
     * this one returns.
     */
    public final Unit onEvent(UiState uiState) {
        if (uiState instanceof UiStateSuccess) {
            FragmentActivity activity = this.fragment.getActivity();
            WidgetHostActivity hostActivity;
            // A detached fragment has no activity, and any other host type is ignored, so in both
            // cases navigation is skipped without an error.
            if (activity instanceof WidgetHostActivity) {
                hostActivity = (WidgetHostActivity) activity;
            } else {
                hostActivity = null;
            }
            if (hostActivity != null) {
                // Mask 14 leaves the remaining navigation arguments at their defaults.
                hostActivity.navigateToStep((PaymentResult) ((UiStateSuccess) uiState).data, true, false, false);
            }
        } else if (uiState instanceof UiStateError) {
            BaseCardMethodFragment fragment = this.fragment;
            Throwable throwable = ((UiStateError) uiState).throwable;
            // The retry does not run now; it runs only when the error handling invokes the action.
            Function0 onRetryAction = () -> retry(fragment);
            fragment.handleErrorWithRetry(throwable, onRetryAction);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The continuation is not used; a value that is not a UiState throws ClassCastException
        // here.
        return onEvent((UiState) value);
    }

    public static final Unit retry(BaseCardMethodFragment baseCardMethodFragment) {
        baseCardMethodFragment.onRetry();
        return Unit.INSTANCE;
    }
}
