/*
 * Cold Flow that sends each upstream value to an ItemsMappingCollector, which holds the caller's
 * collector and the ApmPayoutViewModel. Each collect starts a fresh collection of the source.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApmPayoutFilterFlow implements Flow {

    public final Flow source;
    public final ApmPayoutViewModel filter;

    public ApmPayoutFilterFlow(Flow source, ApmPayoutViewModel filter) {
        this.source = source;
        this.filter = filter;
    }

    @Nullable
    @Override
    @SuppressWarnings({"unchecked"})
    public Object collect(@NotNull FlowCollector flowCollector, @NotNull Continuation continuation) {
        Object result = source.collect(new ItemsMappingCollector(flowCollector, filter), continuation);
        // The suspension marker is passed through; a finished collection returns Unit.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED() == result
                ? result
                : Unit.INSTANCE;
    }
}
