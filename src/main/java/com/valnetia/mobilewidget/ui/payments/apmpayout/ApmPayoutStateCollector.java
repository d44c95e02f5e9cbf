/*
 * Turns each UiStateError it receives into one Unit emission on the view model's refreshRequests.
 * The error's contents are never read.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import com.valnetia.mobilewidget.core.UiStateError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Emits a refresh request into the view model's refreshRequests for each UiStateError.
 */
public final class ApmPayoutStateCollector implements FlowCollector<UiStateError> {

    public final ApmPayoutViewModel downstream;

    public ApmPayoutStateCollector(ApmPayoutViewModel downstream) {
        this.downstream = downstream;
    }

    @Nullable
    @Override
    public Object emit(UiStateError errorResult2, @NotNull Continuation<? super Unit> continuation) {
        // The emit is awaited; if it suspends, the marker is returned so this collector suspends
        // until the request is accepted.
        Object result = downstream.refreshRequests.emit(Unit.INSTANCE, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
