/*
 * Reacts to each UiState emitted for the manual payment fragment. On success it finds the host,
 * which is the parent fragment or else the activity, and opens the payment result screen; on error
 * it shows a long toast with the localized error text. Any other state is ignored.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.local.PaymentResultScreen;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.FlowCollector;

public final class ManualEventCollector implements FlowCollector {
    public final ManualPaymentFragment fragment;

    public ManualEventCollector(ManualPaymentFragment c) {
        fragment = c;
    }

    public final Unit handleEvent(UiState state) {
        if (state instanceof UiStateSuccess) {
            Fragment current = this.fragment;
            Object parentFragment = current.getParentFragment();
            // The activity is used only when the fragment has no parent fragment, and it is null
            // if the fragment is detached.
            if (parentFragment == null) {
                parentFragment = current.getActivity();
            }
            ManualPaymentHost host = (ManualPaymentHost) (!(parentFragment instanceof ManualPaymentHost) ? null
                    : parentFragment);
            if (host == null) {
                KClass hostClass = Reflection.getOrCreateKotlinClass(ManualPaymentHost.class);
                String message = parentFragment + " must implement " + hostClass;
                // The message names the object found and the required interface, for example "null
                // must implement ..." when neither lookup found anything.
                throw new ClassCastException(message);
            }
            // The host must also be a WidgetHostActivity; otherwise this cast throws
            // ClassCastException even though the interface check passed.
            WidgetHostActivity.openScreen((WidgetHostActivity) host, PaymentResultScreen.INSTANCE, 14);
        } else if (state instanceof UiStateError) {
            ManualPaymentFragment current = this.fragment;
            Throwable error = ((UiStateError) state).error;
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(current.requireContext(),
                    ErrorMessages.format((LocalizationManager) current.localizationLazy.getValue(), error),
                    1).show();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return handleEvent((UiState) value);
    }
}
