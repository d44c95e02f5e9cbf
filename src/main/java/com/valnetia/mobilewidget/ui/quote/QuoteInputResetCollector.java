/*
 * On each emission, clears the fragment's error labels and sets scrollSynced to false, the
 * opposite of QuoteFlagEnableCollector.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteInputResetCollector implements FlowCollector {
    public final BaseQuoteFragment viewModel;

    public QuoteInputResetCollector(BaseQuoteFragment baseQuoteFragment) {
        this.viewModel = baseQuoteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Labels are cleared before the flag changes; the emitted value is ignored.
        this.viewModel.clearErrorLabels();
        this.viewModel.scrollSynced = false;
        return Unit.INSTANCE;
    }
}
