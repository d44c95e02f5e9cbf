/*
 * Passes each upstream value to StringToMapCollector, together with the manager, before it reaches
 * the real collector; LocalizationManager puts this stage just ahead of its transformLatest load
 * step.
 */
package com.valnetia.mobilewidget.localization;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ManagerMappedFlow implements Flow {
    public final Flow upstream;
    public final LocalizationManager manager;

    public ManagerMappedFlow(Flow upstream, LocalizationManager manager) {
        this.upstream = upstream;
        this.manager = manager;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = upstream.collect(new StringToMapCollector(collector, manager), continuation);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too; a finished
        // collection is reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
