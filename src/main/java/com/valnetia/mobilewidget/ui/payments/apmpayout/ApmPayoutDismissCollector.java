/*
 * Reacts to UI states by calling ApmPayoutFragment.refreshAndObserve on the owning fragment for
 * each UiStateSuccess. Every other state, null included, is ignored.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApmPayoutDismissCollector implements FlowCollector<UiState> {

    public final ApmPayoutFragment ownerFragment;

    public ApmPayoutDismissCollector(ApmPayoutFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Nullable
    @Override
    public Object emit(@Nullable UiState state, @NotNull Continuation<? super Unit> continuation) {
        if (state instanceof UiStateSuccess) {
            Object result = ApmPayoutFragment.refreshAndObserve(ownerFragment, continuation);
            // If the refresh suspends, the marker is passed up so this emit suspends until it
            // resumes.
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED()
                    ? result
                    : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
