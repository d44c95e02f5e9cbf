/*
 * Collects UI states for TrustlyFragment. A success state makes the parent listener, cast to
 * ValnetiaMainBuyActivity, navigate to TrustlyDestinationA. An error state writes a message into
 * the fragment's error text view and makes it visible. Any other state is ignored, and each
 * emission returns Unit at once, so the collector never suspends.
 */
package com.valnetia.mobilewidget.ui.trustly;

import android.view.View;
import android.widget.TextView;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.databinding.FragmentTrustlyBinding;
import com.valnetia.mobilewidget.model.local.TrustlyDestinationA;
import com.valnetia.mobilewidget.ui.ValnetiaMainBuyActivity;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Navigates on success and shows the error text on failure.
public final class ErrorStateCollector implements FlowCollector {
    /**
     * Fragment whose parent listener, binding and localization are read on every emission rather
     * than cached here.
     */
    public final TrustlyFragment owner;

    public ErrorStateCollector(TrustlyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any emitted value that is not a UiState fails here with ClassCastException.
        UiState state = (UiState) value;
        if (state instanceof UiStateSuccess) {
            // The parent listener must be a ValnetiaMainBuyActivity; any other host makes these
            // casts throw ClassCastException.
            TrustlyListItem activity = owner.getParentListener$app();
            WidgetHostActivity host = (ValnetiaMainBuyActivity) activity;
            host.navigateToStep(TrustlyDestinationA.INSTANCE, true, false, false);
        } else if (state instanceof UiStateError) {
            Throwable throwable = ((UiStateError) state).throwable;

            FragmentTrustlyBinding binding = owner.getBinding$app();
            // With no binding the error is dropped and nothing is shown.
            if (binding != null) {
                TextView textView = binding.error;
                // The throwable's own message takes priority; the localized general error text is
                // used only when that message is null.
                String throwableMessage = throwable.getMessage();
                if (throwableMessage == null) {
                    // fall back to localization
                    throwableMessage = owner.localizationLazy.getValue().getMessage("mobsdk.widget_general_error_message");
                }
                textView.setText(throwableMessage);
                // Nothing here hides the error text again.
                textView.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
