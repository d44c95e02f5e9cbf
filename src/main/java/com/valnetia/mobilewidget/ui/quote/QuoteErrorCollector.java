/*
 * Shows each Throwable from the flow in the quote fragment: an UnsupportedCryptoException on the
 * currency view of the direction it carries, a NotFound server error as a dialog, and anything
 * else on the view of the view model's current direction.
 */
package com.valnetia.mobilewidget.ui.quote;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.api.ApiException;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteErrorCollector implements FlowCollector {
    public final BaseQuoteFragment viewModel;

    public QuoteErrorCollector(BaseQuoteFragment baseQuoteFragment) {
        this.viewModel = baseQuoteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast means every emitted value must be a Throwable.
        Throwable th = (Throwable) obj;
        if (th instanceof UnsupportedCryptoException) {
            // directionViewsLazy maps a direction to its text view; when no view is mapped for the
            // direction, the error is dropped silently.
            MaterialTextView materialTextView = (MaterialTextView) ((Map) this.viewModel.directionViewsLazy.getValue()).get(((UnsupportedCryptoException) th).getCryptoDirection());
            if (materialTextView != null) {
                BaseQuoteFragment.showCurrencyError(this.viewModel, materialTextView, th);
            }
        } else if (th instanceof ApiException.Server.NotFound) {
            this.viewModel.showNotFoundDialog((ApiException.Server.NotFound) th);
        } else {
            MaterialTextView materialTextView2 = (MaterialTextView) ((Map) this.viewModel.directionViewsLazy.getValue()).get(this.viewModel.getViewModel().direction.getValue());
            if (materialTextView2 != null) {
                BaseQuoteFragment.showCurrencyError(this.viewModel, materialTextView2, th);
            }
        }
        return Unit.INSTANCE;
    }
}
