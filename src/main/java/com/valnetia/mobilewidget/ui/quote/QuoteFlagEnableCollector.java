/*
 * Sets the fragment's scrollSynced flag to true on every emission, whatever the value;
 * QuoteInputResetCollector clears it again.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteFlagEnableCollector implements FlowCollector {
    public final BaseQuoteFragment viewModel;

    public QuoteFlagEnableCollector(BaseQuoteFragment baseQuoteFragment) {
        this.viewModel = baseQuoteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.viewModel.scrollSynced = true;
        // Returning Unit directly means the emitter never suspends here.
        return Unit.INSTANCE;
    }
}
