/*
 * Collector for UiState events on AltCardMethodFragment. An error state shows a long localized
 * toast, and a success state whose data is a GooglePayCard moves the host to a GpayProcessing
 * step. Any other UiState is ignored.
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

public final class EventCollector implements FlowCollector {
    public final AltCardMethodFragment fragment;

    public EventCollector(AltCardMethodFragment altCardMethodFragment) {
        this.fragment = altCardMethodFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UiState event = (UiState) obj;
        if (event instanceof UiStateError) {
            AltCardMethodFragment altCardMethodFragment = this.fragment;
            Throwable error = ((UiStateError) event).throwable;
            // requireContext throws if the fragment is detached; the duration 1 is
            // Toast.LENGTH_LONG.
            Toast.makeText(
                    altCardMethodFragment.requireContext(),
                    ErrorMessages.getErrorMessage(altCardMethodFragment.localizationLazy.getValue(), error),
                    1
            ).show();
        } else if (event instanceof UiStateSuccess) {
            Navigator navigator = this.fragment.navigator;
            if (navigator == null) {
                navigator = null;
            }
            // The success payload must be a GooglePayCard, or this cast throws ClassCastException.
            GooglePayCard data = (GooglePayCard) ((UiStateSuccess) event).data;
            // A navigator that is not a WidgetHostActivity throws ClassCastException here, while a
            // null navigator passes the cast.
            WidgetHostActivity widgetHostActivity = (WidgetHostActivity) navigator;
            // Dereferences the reference, so a null navigator throws NullPointerException before
            // navigateToStep runs.
            widgetHostActivity.getClass();
            widgetHostActivity.navigateToStep(new GpayProcessing(data), true, false, false);
        }
        return Unit.INSTANCE;
    }
}
