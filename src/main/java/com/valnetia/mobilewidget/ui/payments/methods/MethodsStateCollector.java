/*
 * Applies each UiState to the payment methods fragment. The loading indicator is set on every
 * state, and an error state also shows a short toast with a localized message built from its
 * throwable.
 */
package com.valnetia.mobilewidget.ui.payments.methods;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valnetia.mobilewidget.core.ErrorUiState;
import com.valnetia.mobilewidget.core.LoadingUiState;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class MethodsStateCollector implements FlowCollector {
    public final PaymentMethodsFragment owner;

    public MethodsStateCollector(PaymentMethodsFragment paymentMethodsFragment) {
        this.owner = paymentMethodsFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UiState uiState = (UiState) obj;
        // Only a LoadingUiState turns the indicator on, so every other state, errors included,
        // turns it off.
        this.owner.showLoading(uiState instanceof LoadingUiState);
        // Execution continues past this point only for an ErrorUiState that is not also a
        // UiStateSuccess. Every other state stops after the indicator update.
        if ((uiState instanceof UiStateSuccess) || !(uiState instanceof ErrorUiState)) {
            return Unit.INSTANCE;
        }
        FragmentActivity fragmentActivityActivity = this.owner.getActivity();
        // A fragment that is not attached to an activity has no context for the toast, so the
        // error is dropped.
        if (fragmentActivityActivity != null) {
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(fragmentActivityActivity,
                    ErrorMessages.getMessage((LocalizationManager) this.owner.localization.getValue(),
                            ((ErrorUiState) uiState).throwable), 0).show();
        }
        return Unit.INSTANCE;
    }
}
