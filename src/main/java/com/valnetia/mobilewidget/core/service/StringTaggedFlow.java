/*
 * Flow wrapper that, on each collect, subscribes to the upstream flow through an InvoiceIdFlow
 * built from the downstream collector and the stored tag, so every upstream value passes through
 * that adapter before reaching the caller.
 */
package com.valnetia.mobilewidget.core.service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StringTaggedFlow implements Flow {
    public final Flow upstream;
    public final String tag;

    public StringTaggedFlow(Flow upstream, String tag) {
        this.upstream = upstream;
        this.tag = tag;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new InvoiceIdFlow(collector, this.tag), continuation);
        // The suspension marker is passed back unchanged so the coroutine can resume later.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
