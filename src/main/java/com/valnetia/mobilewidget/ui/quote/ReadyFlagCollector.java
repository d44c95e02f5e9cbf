/*
 * Sets the fragment's collectReady flag on any emission and ignores the value. Nothing here resets
 * it, and the flag gates the caret handling in CursorToEndWatcher.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ReadyFlagCollector implements FlowCollector {

    public final BaseQuoteFragment fragment;

    public ReadyFlagCollector(BaseQuoteFragment baseQuoteFragment) {
        this.fragment = baseQuoteFragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        this.fragment.collectReady = true;
        return Unit.INSTANCE;
    }
}
