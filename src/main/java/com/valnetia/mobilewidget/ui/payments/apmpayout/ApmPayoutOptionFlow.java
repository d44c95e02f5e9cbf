/*
 * Cold Flow that sends each value of its source to a PayoutStatusCollector wrapping the caller's
 * collector. It is the source that ApmPayoutLabelFlow takes.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApmPayoutOptionFlow implements Flow {

    public final Flow source;

    public ApmPayoutOptionFlow(Flow source) {
        this.source = source;
    }

    @Nullable
    @Override
    @SuppressWarnings({"unchecked"})
    public Object collect(@NotNull FlowCollector flowCollector, @NotNull Continuation continuation) {
        Object result = source.collect(new PayoutStatusCollector(flowCollector), continuation);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED() == result
                ? result
                : Unit.INSTANCE;
    }
}
