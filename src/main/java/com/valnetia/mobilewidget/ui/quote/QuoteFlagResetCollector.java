/*
 * On each emission, clears the fragment's error labels and then sets focusPending to false,
 * undoing what QuoteFlagSetCollector sets.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteFlagResetCollector implements FlowCollector {
    public final BaseQuoteFragment viewModel;

    public QuoteFlagResetCollector(BaseQuoteFragment baseQuoteFragment) {
        this.viewModel = baseQuoteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.viewModel.clearErrorLabels();
        this.viewModel.focusPending = false;
        // The emitted value itself is never read.
        return Unit.INSTANCE;
    }
}
