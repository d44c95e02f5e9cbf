/*
 * Collector of UiState values feeding the fragment's showNotFoundDialog; QuoteUiStateCollector
 * does the same and also handles other errors and success.
 */
package com.valnetia.mobilewidget.ui.quote;

import com.valnetia.mobilewidget.api.ApiException;
import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Acts only on UiStateError states that carry ApiException.Server.NotFound, by opening the
 * not-found dialog. Every other state is ignored.
 */
public final class QuoteNotFoundCollector implements FlowCollector {
    public final BaseQuoteFragment viewModel;

    public QuoteNotFoundCollector(BaseQuoteFragment baseQuoteFragment) {
        this.viewModel = baseQuoteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Emitting a value that is not a UiState fails with ClassCastException here.
        UiState uiState = (UiState) obj;
        // Both type checks must pass before the throwable is cast on the next line.
        if ((uiState instanceof UiStateError) && (((UiStateError) uiState).throwable instanceof ApiException.Server.NotFound)) {
            this.viewModel.showNotFoundDialog((ApiException.Server.NotFound) ((UiStateError) uiState).throwable);
        }
        return Unit.INSTANCE;
    }
}
