package com.valnetia.mobilewidget.ui.quote;

import com.valnetia.mobilewidget.api.ApiException;
import com.valnetia.mobilewidget.core.ErrorResult2;
import com.valnetia.mobilewidget.core.UiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Acts only on ErrorResult2 states that carry ApiException.Server.NotFound, by opening the
 * not-found dialog. Every other state is ignored.
 */
public final class QuoteNotFoundCollector implements FlowCollector {
    public final BaseQuoteFragment viewModel;

    public QuoteNotFoundCollector(BaseQuoteFragment baseQuoteFragment) {
        this.viewModel = baseQuoteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UiState uiState = (UiState) obj;
        if ((uiState instanceof ErrorResult2) && (((ErrorResult2) uiState).throwable instanceof ApiException.Server.NotFound)) {
            this.viewModel.showNotFoundDialog((ApiException.Server.NotFound) ((ErrorResult2) uiState).throwable);
        }
        return Unit.INSTANCE;
    }
}
