/*
 * Adapts a fixed set of contact-sheet arguments to a two-argument function. The constructor
 * captures the item list, back and confirm callbacks, title, selection callback and state. Each
 * invoke call forwards them, together with the Composer and Integer it receives, to
 * ContactSheetContent and returns that call's result.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.local.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.n2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WithdrawScreenContent implements Function2 {
    public final List items;
    public final Function0 onBack;
    public final String title;
    public final Function1 onSelect;
    public final n2 state;
    public final Function0 onConfirm;

    public WithdrawScreenContent(List items, Function0 onBack, String title, Function1 onSelect, n2 state, Function0 onConfirm) {
        this.items = items;
        this.onBack = onBack;
        this.title = title;
        this.onSelect = onSelect;
        this.state = state;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return WithdrawLocalContactBottomSheetKt.ContactSheetContent(items, onBack, title, onSelect, state, onConfirm, (Composer) p1, (Integer) p2);
    }
}
