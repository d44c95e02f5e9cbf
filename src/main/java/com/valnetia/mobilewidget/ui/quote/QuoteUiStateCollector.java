/*
 * Reacts to UiState values from the quote request. A NotFound server error opens the not-found
 * dialog, and any other error is shown on the text view for the view model's current direction.
 * Success navigates the host to the next step with the returned PaymentResult. Other states are
 * ignored.
 */
package com.valnetia.mobilewidget.ui.quote;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.api.ApiException;
import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.model.local.PaymentResult;
import com.valnetia.mobilewidget.ui.WidgetCallbacks;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteUiStateCollector implements FlowCollector {
    public final BaseQuoteFragment viewModel;

    public QuoteUiStateCollector(BaseQuoteFragment baseQuoteFragment) {
        this.viewModel = baseQuoteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UiState uiState = (UiState) obj;
        if (uiState instanceof UiStateError) {
            UiStateError errorResult2 = (UiStateError) uiState;
            Throwable th = errorResult2.throwable;
            if (th instanceof ApiException.Server.NotFound) {
                this.viewModel.showNotFoundDialog((ApiException.Server.NotFound) th);
            } else {
                // If no view is mapped for the current direction, the error is not shown.
                MaterialTextView materialTextView = (MaterialTextView) ((Map) this.viewModel.directionViewsLazy.getValue()).get(this.viewModel.getViewModel().direction.getValue());
                if (materialTextView != null) {
                    BaseQuoteFragment.showCurrencyError(this.viewModel, materialTextView, errorResult2.throwable);
                }
            }
        } else if (uiState instanceof UiStateSuccess) {
            // The host is read from hostFragmentLazy only at the moment of success.
            WidgetCallbacks widgetCallbacks = (WidgetCallbacks) this.viewModel.hostFragmentLazy.getValue();
            // The success payload must be a PaymentResult and the host a WidgetHostActivity;
            // either cast fails with ClassCastException otherwise.
            PaymentResult paymentResult = (PaymentResult) ((UiStateSuccess) uiState).templateIterator;
            WidgetHostActivity widgetHostActivity = (WidgetHostActivity) widgetCallbacks;
            ((WidgetHostActivity) widgetHostActivity).navigateToStep(paymentResult, true, false, false);
        }
        return Unit.INSTANCE;
    }
}
