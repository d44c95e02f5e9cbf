/*
 * Reacts to each UiState on the transaction details screen. Success notifies the SDK's payment
 * listener, and failure shows a localized error in the description text. Any other state is
 * ignored, and emit always returns Unit without suspending.
 */
package com.valnetia.mobilewidget.ui.frictionless;

import android.view.View;

import com.valnetia.mobilewidget.ValnetiaSdk;
import com.valnetia.mobilewidget.PaymentInitiatedListener;
import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.core.base.BaseBindingFragment;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.databinding.TransactionDetailsBaseBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.serialization.json.Json;

public final class FrictionlessEventCollector implements FlowCollector {
    public final TransactionDetailsFragment screen;

    public FrictionlessEventCollector(TransactionDetailsFragment transactionDetailsFragment) {
        this.screen = transactionDetailsFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UiState uiState = (UiState) obj;
        if (uiState instanceof UiStateSuccess) {
            int i = TransactionDetailsFragment.defaultFlag;
            Json json = ValnetiaSdk.json;
            // The static listener is read at each success, so a listener set on ValnetiaSdk after
            // this collector was made is still notified; with none set, success does nothing here.
            PaymentInitiatedListener listener = ValnetiaSdk.paymentListener;
            if(listener != null) {
                listener.onPaymentInitiated();
            }
        } else if (uiState instanceof UiStateError) {
            BaseBindingFragment fragment = this.screen;
            Throwable th = ((UiStateError) uiState).throwable;
            int i3 = TransactionDetailsFragment.defaultFlag;
            TransactionDetailsBaseBinding binding = (TransactionDetailsBaseBinding)fragment.getBinding$app();
            // When getBinding$app returns null, the error message is dropped and the screen stays
            // as it is.
            if (binding != null) {
                binding.descriptionText.setText(ErrorMessages.getErrorMessage((LocalizationManager) fragment.localizationLazy.getValue(), th));
                binding.descriptionText.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
