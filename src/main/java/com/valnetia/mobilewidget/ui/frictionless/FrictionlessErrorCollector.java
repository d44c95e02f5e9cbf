/*
 * Reacts to each UiState on the transaction details screen. Success tells the host activity to
 * navigate to CloseDestination. An error writes a localized message into the description text and
 * makes it visible. Any other state, such as loading, is ignored, and emit always returns Unit
 * without suspending.
 */
package com.valnetia.mobilewidget.ui.frictionless;

import android.view.View;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.core.base.BaseBindingFragment;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.databinding.TransactionDetailsBaseBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.local.CloseDestination;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FrictionlessErrorCollector implements FlowCollector {
    public final TransactionDetailsFragment screen;

    public FrictionlessErrorCollector(TransactionDetailsFragment transactionDetailsFragment) {
        this.screen = transactionDetailsFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UiState uiState = (UiState) obj;
        if (uiState instanceof UiStateSuccess) {
            // parentListener's value is cast to WidgetHostActivity, and navigateToStep receives
            // the three flags as they stand.
            WidgetHostActivity widgetHostActivity = (WidgetHostActivity) this.screen.parentListener.getValue();
            widgetHostActivity.navigateToStep(CloseDestination.INSTANCE, true, false, false);
        } else if (uiState instanceof UiStateError) {
            BaseBindingFragment fragment = this.screen;
            Throwable th = ((UiStateError) uiState).throwable;
            int i2 = TransactionDetailsFragment.defaultFlag;
            TransactionDetailsBaseBinding binding = (TransactionDetailsBaseBinding)fragment.getBinding$app();
            // When getBinding$app returns null, the error is dropped and nothing is shown.
            if (binding != null) {
                binding.descriptionText.setText(ErrorMessages.getErrorMessage((LocalizationManager) fragment.localizationLazy.getValue(), th));
                // Made visible on every error, after the text is set.
                binding.descriptionText.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
