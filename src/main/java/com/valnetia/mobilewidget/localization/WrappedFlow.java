/*
 * Adds a DefaultMergeCollector between an upstream flow and its collector; LocalizationManager
 * uses it as the last stage before stateIn.
 */
package com.valnetia.mobilewidget.localization;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class WrappedFlow implements Flow {
    public final Flow upstream;

    public WrappedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = upstream.collect(new DefaultMergeCollector(collector), continuation);
        // A suspended upstream returns its marker so the coroutine resumes later; otherwise Unit
        // ends the collection.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
