/*
 * A Flow that, when collected, collects its upstream through a SellCryptoFilterFlow wrapped around
 * the caller's collector, so upstream values reach the caller only via that wrapper.
 */
package com.valnetia.mobilewidget.ui;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CardEventsLauncher implements Flow {
    public final Flow upstream;

    public CardEventsLauncher(Flow upstream) {
        this.upstream = upstream;
    }

    @Nullable
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.upstream.collect(new SellCryptoFilterFlow(flowCollector), continuation);
        // COROUTINE_SUSPENDED is passed back so the calling coroutine suspends; any other result
        // means collection finished, and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
