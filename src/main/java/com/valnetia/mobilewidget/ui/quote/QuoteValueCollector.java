/*
 * Writes each emitted string into the view model's stateHolder.inputText, replacing the previous
 * value.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteValueCollector implements FlowCollector {
    public final BaseQuoteViewModel source;

    public QuoteValueCollector(BaseQuoteViewModel quoteViewModel2) {
        this.source = quoteViewModel2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Upstream must emit strings or null; any other type fails this cast.
        String str = (String) obj;
        this.source.stateHolder.inputText.setValue(str);
        return Unit.INSTANCE;
    }
}
