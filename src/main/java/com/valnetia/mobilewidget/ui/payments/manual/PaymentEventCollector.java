/*
 * Reacts to each UiState emitted for the manual payment processing fragment. On success it finds
 * the host, which is the parent fragment or else the activity, and navigates it to the cancelled
 * step; on error it shows a long toast with text from the widget's localization. Other states are
 * ignored.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.model.local.CancelledState;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentEventCollector implements FlowCollector {
    public final ManualPaymentProcessingFragment fragment;

    public PaymentEventCollector(ManualPaymentProcessingFragment g) {
        fragment = g;
    }

    public final Unit handleEvent(UiState state) {
        // Success navigation casts the host to WidgetHostActivity, so a host that implements only
        // the interface throws ClassCastException.
        if (state instanceof UiStateSuccess) {
            Fragment current = this.fragment;
            Object parentFragment = current.getParentFragment();
            // The activity is used only when the fragment has no parent fragment, and a detached
            // fragment yields null here.
            if (parentFragment == null) {
                parentFragment = current.getActivity();
            }
            ManualPaymentHost host = (ManualPaymentHost) (!(parentFragment instanceof ManualPaymentHost) ? null
                    : parentFragment);
            // Thrown when the lookup found no ManualPaymentHost, including when it found null.
            if (host == null) {
                KClass hostClass = Reflection.getOrCreateKotlinClass(ManualPaymentHost.class);
                String message = parentFragment + " must implement " + hostClass;
                throw new ClassCastException(message);
            }
            ((WidgetHostActivity) host).navigateToStep(CancelledState.INSTANCE, true, false, false);
        } else if (state instanceof UiStateError) {
            ManualPaymentProcessingFragment current = this.fragment;
            // The error comes from the throwable field, and its text comes from the widget's
            // global localization rather than from the fragment's.
            Throwable error = ((UiStateError) state).throwable;
            Toast.makeText(current.requireContext(),
                    ErrorMessages.getErrorMessage(WidgetAccess.requireWidget().localization(), error),
                    1).show();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return handleEvent((UiState) value);
    }
}
