/*
 * Sets focusPending to true on every emission without reading the value; QuoteFlagResetCollector
 * sets it back to false.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteFlagSetCollector implements FlowCollector {
    public final BaseQuoteFragment viewModel;

    public QuoteFlagSetCollector(BaseQuoteFragment baseQuoteFragment) {
        this.viewModel = baseQuoteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.viewModel.focusPending = true;
        // No suspension happens; Unit is returned immediately.
        return Unit.INSTANCE;
    }
}
