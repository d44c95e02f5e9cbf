/*
 * Wraps an upstream flow. Each collect call subscribes to the upstream through a
 * TransformCollector, built from the downstream collector and the stored LanguageManager, so every
 * upstream value passes through that collector before it reaches the caller.
 */
package com.valnetia.mobilewidget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements Flow {

    public final Flow upstream;

    public final LanguageManager transform;

    public TransformingFlow(Flow flow, LanguageManager languageManager) {
        this.upstream = flow;
        this.transform = languageManager;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new TransformCollector(flowCollector, this.transform), continuation);
        // The suspension marker is passed back unchanged so the coroutine resumes later; any other
        // result means the upstream has finished, which is reported as Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
