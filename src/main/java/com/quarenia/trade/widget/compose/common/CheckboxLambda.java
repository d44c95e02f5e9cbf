/*
 * Captures a checkbox call, meaning its checked state, change callback, modifier, enabled flag,
 * two painters, two colors and two int values, and repeats that call with each composer and flags
 * passed to invoke.
 */
package com.quarenia.trade.widget.compose.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.n;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition entry that re-invokes CommonCheckKt.CommonCheckBoxEntry with the captured arguments.
public final class CheckboxLambda implements Function2 {
    /**
     * This is a snapshot taken at construction, so a replay uses this value even if the source it
     * came from has changed since.
     */
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final n modifier;
    public final boolean enabled;
    public final androidx.compose.ui.graphics.painter.b checkedPainter;
    public final androidx.compose.ui.graphics.painter.b uncheckedPainter;
    public final long checkedColor;
    public final long uncheckedColor;
    /**
     * Only changed and defaults are held, without a changed1, matching the delegate's shorter
     * parameter list.
     */
    public final int changed;
    public final int defaults;

    public CheckboxLambda(boolean checked, Function1 onCheckedChange, n modifier, boolean enabled,
            androidx.compose.ui.graphics.painter.b checkedPainter,
            androidx.compose.ui.graphics.painter.b uncheckedPainter, long checkedColor, long uncheckedColor,
            int changed, int defaults) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.checkedPainter = checkedPainter;
        this.uncheckedPainter = uncheckedPainter;
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Composer and flags are cast from Object, and the delegate's return value is passed back
        // unchanged.
        return CommonCheckKt.CommonCheckBoxEntry(checked, onCheckedChange, modifier, enabled, checkedPainter,
                uncheckedPainter, checkedColor, uncheckedColor, changed, defaults, (Composer) composer,
                (Integer) flags);
    }
}
