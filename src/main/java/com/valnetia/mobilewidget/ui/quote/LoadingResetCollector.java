/*
 * Watches UiState emissions and reacts only to a success that carries no data, by setting the view
 * model's currencyChoice to Unit. Errors and successes with data are ignored.
 */
package com.valnetia.mobilewidget.ui.quote;

import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadingResetCollector implements FlowCollector {

    public final BaseQuoteViewModel viewModel;

    public LoadingResetCollector(BaseQuoteViewModel quoteViewModel2) {
        this.viewModel = quoteViewModel2;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        UiState uiState = (UiState) value;
        if ((uiState instanceof UiStateSuccess) && ((UiStateSuccess) uiState).data == null) {
            // The state itself is not passed on; this write is the only effect, and emit never
            // suspends.
            this.viewModel.currencyChoice.setValue(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
