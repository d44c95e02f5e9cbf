/*
 * Cold flow: each collect call subscribes to upstream again, wrapping the given collector in a new
 * SellCryptoFlagCollector that decides what is forwarded.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Routes upstream values through SellCryptoFlagCollector. COROUTINE_SUSPENDED is returned as is;
 * anything else becomes Unit.
 */
public final class QuoteSecondFlagFlowMapper implements Flow {
    public final Flow upstream;

    /**
     * Stores upstream without subscribing; nothing runs until collect is called.
     */
    public QuoteSecondFlagFlowMapper(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new SellCryptoFlagCollector(flowCollector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
