/*
 * Wraps a flow so that collecting it runs the upstream through a BankNameMapper in front of the
 * caller's collector; TrustlyViewModel builds one over the non-null email values.
 */
package com.valnetia.mobilewidget.ui.trustly;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Passes every upstream value through BankNameMapper.
public final class MappedFlow implements Flow {
    public final Flow upstream;

    public MappedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collected = upstream.collect(new BankNameMapper(collector), continuation);
        // Passing the suspension marker through keeps the caller suspended; otherwise Unit is
        // returned.
        return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
    }
}
