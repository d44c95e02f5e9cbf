/*
 * Wraps an upstream flow so that each collect call routes values through a new
 * WalletItemCollector. That collector holds both the call's collector and the wallet fragment,
 * which gives the per-item step access to the fragment.
 */
package com.valnetia.mobilewidget.ui.wallet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Flow that collects its upstream through a {@link WalletItemCollector} bound to the fragment. */
public final class FilteredFlow implements Flow {
    public final Flow upstream;
    public final WalletFragment wallet;

    public FilteredFlow(Flow upstream, WalletFragment wallet) {
        this.upstream = upstream;
        this.wallet = wallet;
    }

    @Override
    public final Object collect(final FlowCollector collector, Continuation continuation) {
        Object collObj = upstream.collect(new WalletItemCollector(collector, wallet), continuation);
        // The suspension marker must be returned as is so the caller can resume; otherwise the
        // upstream has completed.
        if (collObj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collObj;
        }
        return Unit.INSTANCE;
    }
}
