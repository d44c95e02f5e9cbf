/*
 * Wraps an upstream Flow so that each collector receives its values through a SellCryptoFlow
 * around the downstream collector; LoadingViewModel feeds it the session's non-null emails.
 */
package com.valnetia.mobilewidget.ui.loading;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadingStateFlow implements Flow {
    public final Flow source;

    public LoadingStateFlow(Flow flow) {
        this.source = flow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object sendResult = this.source.collect(new SellCryptoFlow(flowCollector), continuation);
        return sendResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? sendResult : Unit.INSTANCE;
    }
}
