/*
 * Collects a SharedFlow through a SecondFilterCollector that wraps the caller's collector. A
 * SharedFlow never completes, so this collection runs until its coroutine is cancelled.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApmPayoutMappedFlow implements Flow {

    public final Flow source;

    public ApmPayoutMappedFlow(SharedFlow source) {
        this.source = source;
    }

    @Nullable
    @Override
    public Object collect(@NotNull FlowCollector flowCollector, @NotNull Continuation continuation) {
        Object result = source.collect(new SecondFilterCollector(flowCollector), continuation);
        // Passes the suspension marker up; otherwise returns Unit.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED() == result
                ? result
                : Unit.INSTANCE;
    }
}
