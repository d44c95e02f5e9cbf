/*
 * Keeps a dismiss callback, a state object and top bar, bottom bar and content slots for replay;
 * unlike the other classes in these files, it stores no trailing int values.
 */
package com.quarenia.trade.widget.compose.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.n2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition entry that re-invokes CommonScaffoldKt.scaffoldSlots with the captured slots.
public final class ScaffoldSlotsLambda implements Function2 {
    public final Function0 onDismiss;
    public final n2 state;
    public final Function2 topBar;
    public final Function2 bottomBar;
    public final Function2 content;

    public ScaffoldSlotsLambda(Function0 onDismiss, n2 state, Function2 topBar, Function2 bottomBar,
            Function2 content) {
        this.onDismiss = onDismiss;
        this.state = state;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Composer and flags come only from the caller of invoke; a flags value that is not an
        // Integer throws ClassCastException.
        return CommonScaffoldKt.scaffoldSlots(onDismiss, state, topBar, bottomBar, content, (Composer) composer,
                (Integer) flags);
    }
}
