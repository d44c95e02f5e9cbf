/*
 * Forwards each emitted list to TrustlyFragment's adapter through submitList, and ListAdapter then
 * diffs it against the current list.
 */
package com.valnetia.mobilewidget.ui.trustly;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Submits each emitted list to the fragment's adapter.
public final class SubmitListCollector implements FlowCollector {
    public final TrustlyFragment owner;

    public SubmitListCollector(TrustlyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a List fails here with ClassCastException.
        List list = (List) value;
        owner.getAdapter$app().submitList(list);
        return Unit.INSTANCE;
    }
}
