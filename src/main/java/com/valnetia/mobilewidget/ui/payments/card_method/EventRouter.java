/*
 * Routes UiState events for BaseCardMethodFragment. An error becomes a long toast with a localized
 * message, a success carrying a GooglePayCard opens the GpayProcessing step on the host, and other
 * states do nothing.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import android.widget.Toast;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.local.GpayProcessing;
import com.valnetia.mobilewidget.model.local.GooglePayCard;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventRouter implements FlowCollector {
    public final BaseCardMethodFragment fragment;

    public EventRouter(BaseCardMethodFragment baseCardMethodFragment) {
        this.fragment = baseCardMethodFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UiState event = (UiState) obj;
        if (event instanceof UiStateError) {
            BaseCardMethodFragment fragment = this.fragment;
            Throwable error = ((UiStateError) event).throwable;
            // The fragment must be attached, since requireContext throws otherwise; the duration 1
            // is Toast.LENGTH_LONG.
            Toast.makeText(
                    fragment.requireContext(),
                    ErrorMessages.getErrorMessage((LocalizationManager) fragment.localizationLazy.getValue(), error),
                    1
            ).show();
        } else if (event instanceof UiStateSuccess) {
            Navigator listener = this.fragment.listener;
            if (listener == null) {
                listener = null;
            }
            // Throws ClassCastException if the success data is not a GooglePayCard.
            GooglePayCard data = (GooglePayCard) ((UiStateSuccess) event).data;
            // The listener must be a WidgetHostActivity for this cast to succeed; a null listener
            // passes it.
            WidgetHostActivity hostActivity = (WidgetHostActivity) listener;
            // Throws NullPointerException on a null listener, so navigation never runs without a
            // host.
            hostActivity.getClass();
            hostActivity.navigateToStep(new GpayProcessing(data), true, false, false);
        }
        return Unit.INSTANCE;
    }
}
