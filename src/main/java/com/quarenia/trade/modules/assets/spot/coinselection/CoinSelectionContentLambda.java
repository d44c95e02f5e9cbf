/*
 * Bundles a list state, a UI state, three callbacks, a coin list and a bottom inset so they can be
 * handed over as one two-argument function. Each invocation forwards all of them, plus the
 * Composer and Integer it receives, to CoinSelectionScreenKt.coinListWithState and returns that
 * call's result.
 */
package com.quarenia.trade.modules.assets.spot.coinselection;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoinSelectionContentLambda implements Function2 {
    public final LazyListState listState;
    public final CoinSelectionUiState state;
    public final Function1 onItemSelected;
    public final Function0 onDismiss;
    public final Function1 onQueryChange;
    public final List coins;
    public final float bottomInset;

    public CoinSelectionContentLambda(LazyListState lazyListState, CoinSelectionUiState coinSelectionUiState, Function1 function1, Function0 function0, Function1 function12, List list, float f) {
        this.listState = lazyListState;
        this.state = coinSelectionUiState;
        this.onItemSelected = function1;
        this.onDismiss = function0;
        this.onQueryChange = function12;
        this.coins = list;
        this.bottomInset = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before forwarding, so a call with anything other than a Composer
        // and an Integer throws ClassCastException.
        return CoinSelectionScreenKt.coinListWithState(this.listState, this.state, this.onItemSelected, this.onDismiss, this.onQueryChange, this.coins, this.bottomInset, (Composer) obj, (Integer) obj2);
    }
}
