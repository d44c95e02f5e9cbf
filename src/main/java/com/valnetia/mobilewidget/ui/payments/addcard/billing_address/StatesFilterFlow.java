/*
 * Wraps an upstream Flow so each collection goes through a SearchFilterFlow holding the caller's
 * collector and the states list. It is cold: every collect call starts a new collection of the
 * upstream.
 */
package com.valnetia.mobilewidget.ui.payments.addcard.billing_address;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatesFilterFlow implements Flow {

    public final Flow upstream;
    public final List states;

    public StatesFilterFlow(Flow upstream, List states) {
        this.upstream = upstream;
        this.states = states;
    }

    @Nullable
    @Override
    @SuppressWarnings({"unchecked"})
    public Object collect(@NotNull FlowCollector flowCollector, @NotNull Continuation continuation) {
        Object result = upstream.collect(new SearchFilterFlow(flowCollector, states), continuation);
        // Returns the suspension marker when the upstream suspends; otherwise collection ended and
        // Unit is returned.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED() == result
                ? result
                : Unit.INSTANCE;
    }
}
