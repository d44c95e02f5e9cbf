/*
 * Composable content lambda for the AMM topic screen. It keeps the nine values it captured at
 * construction and, on each invocation, hands them together with its three call arguments to
 * AmmTopicScreenKt.invokeScreenLayout, returning that call's result unchanged.
 */
package com.quarenia.trade.modules.invest.amm.topic;

import androidx.compose.foundation.layout.u;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c6;
import androidx.compose.runtime.k2;
import androidx.compose.runtime.n2;

import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarOffset;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class AmmTopicScreenContent implements Function3 {
    public final c6 appBarState;
    public final CollapsingToolbarOffset collapsingToolbarState;
    public final float toolbarHeight;
    public final Function0 onBack;
    public final Function1 onItemClick;
    public final k2 sheetState;
    public final AmmTopicUiState viewState;
    public final n2 lazyListState;
    public final n2 scrollState;

    /**
     * Each argument is stored in the field of the same position. References are kept as passed, so
     * state objects that change later are read as they are when invoke runs.
     */
    public AmmTopicScreenContent(c6 composeState, CollapsingToolbarOffset collapsingToolbarOffset, float f, Function0 function0, Function1 function1, k2 modalBottomSheetState, AmmTopicUiState ammTopicUiState, n2 lazyListState, n2 scrollState) {
        this.appBarState = composeState;
        this.collapsingToolbarState = collapsingToolbarOffset;
        this.toolbarHeight = f;
        this.onBack = function0;
        this.onItemClick = function1;
        this.sheetState = modalBottomSheetState;
        this.viewState = ammTopicUiState;
        this.lazyListState = lazyListState;
        this.scrollState = scrollState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three arguments are cast to u, Composer and Integer in that order. A mismatched type
        // throws ClassCastException, and a null third argument throws NullPointerException when it
        // is unboxed.
        return AmmTopicScreenKt.invokeScreenLayout(this.appBarState, this.collapsingToolbarState, this.toolbarHeight, this.onBack, this.onItemClick, this.sheetState, this.viewState, this.lazyListState, this.scrollState, (u) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
