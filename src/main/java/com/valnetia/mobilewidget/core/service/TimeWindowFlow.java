/*
 * Flow wrapper that routes each collection of its source through a CountdownStateFlow adapter. The
 * adapter gets the reference time, the TimerViewModel and the temporal and autoUpdate flags. These
 * are fixed at construction, so every collect builds a fresh adapter with the same settings.
 * Nothing runs until collect is called, and collection lasts as long as the source's does.
 */
package com.valnetia.mobilewidget.core.service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.threeten.bp.ZonedDateTime;

public final class TimeWindowFlow implements Flow {
    public final Flow source;
    public final org.threeten.bp.ZonedDateTime time;
    public final TimerViewModel viewModel;
    public final boolean temporal;
    public final boolean autoUpdate;

    public TimeWindowFlow(Flow source, org.threeten.bp.ZonedDateTime time, TimerViewModel viewModel, boolean temporal, boolean autoUpdate) {
        this.source = source;
        this.time = time;
        this.viewModel = viewModel;
        this.temporal = temporal;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.source.collect(new CountdownStateFlow(collector, this.time, this.viewModel, this.temporal, this.autoUpdate), continuation);
        // The suspension marker is returned as is so the caller suspends; a finished collect
        // reports Unit.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
