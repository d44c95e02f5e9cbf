/*
 * Cold Flow that gets its values from an ApmPayoutOptionFlow and sends each one to a
 * DetailsFilterCollector that wraps the caller's collector.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApmPayoutLabelFlow implements Flow {

    public final Flow source;

    /**
     * Accepts only an ApmPayoutOptionFlow, so this stage always comes after that one in the chain.
     */
    public ApmPayoutLabelFlow(ApmPayoutOptionFlow source) {
        this.source = source;
    }

    @Nullable
    @Override
    @SuppressWarnings({"unchecked"})
    public Object collect(@NotNull FlowCollector flowCollector, @NotNull Continuation continuation) {
        Object result = source.collect(new DetailsFilterCollector(flowCollector), continuation);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED() == result
                ? result
                : Unit.INSTANCE;
    }
}
