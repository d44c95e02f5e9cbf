/*
 * On each emission, clears the fragment's error labels and resets its initialized flag to false,
 * ignoring the emitted value.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteSecondFlagResetCollector implements FlowCollector {
    public final BaseQuoteFragment viewModel;

    public QuoteSecondFlagResetCollector(BaseQuoteFragment baseQuoteFragment) {
        this.viewModel = baseQuoteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.viewModel.clearErrorLabels();
        this.viewModel.initialized = false;
        // Returns Unit directly, so the emitter never suspends in this collector.
        return Unit.INSTANCE;
    }
}
