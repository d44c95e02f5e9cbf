/*
 * Adapts RewardCenterBottomSheet.bottomSheetContent to a two-argument Kotlin function. The five
 * values captured by the constructor are held in final fields and passed unchanged on every
 * invoke, along with the composer and change flags that the caller supplies.
 */
package com.quarenia.trade.modules.account.reward.bottomsheet;

import androidx.compose.foundation.g3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c6;
import androidx.compose.runtime.n2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class RewardBottomSheetContentLambda implements Function2 {
    public final /* synthetic */ g3 foundationState;
    public final /* synthetic */ c6 observedState;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ n2 state;

    public /* synthetic */ RewardBottomSheetContentLambda(g3 foundationState, c6 observedState, boolean enabled, Function1 callback, n2 state) {
        this.foundationState = foundationState;
        this.observedState = observedState;
        this.enabled = enabled;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The caller must pass a Composer and an Integer. Any other types fail the casts with
        // ClassCastException before the content function runs.
        return RewardCenterBottomSheet.bottomSheetContent(this.foundationState, this.observedState, this.enabled, this.callback, this.state, (Composer) composer, (Integer) changed);
    }
}
