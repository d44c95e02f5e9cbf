/*
 * Keeps the fifteen arguments of an ActionButtonKt.ActionButtonLayout call and replays them
 * whenever invoke receives a Composer and an Integer. The captured values go first, in constructor
 * order, and the two invocation arguments go last. The layout function's result is returned as is.
 * All state is final, so one instance always produces the same call apart from those two
 * arguments.
 */
package com.quarenia.composeui.widget.button;

import androidx.compose.foundation.layout.e3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.d4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLayoutLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final androidx.compose.ui.n modifier;
    public final d4 textStyle;
    /**
     * Held as ActionButtonStyle and forwarded in the fifth position, between textStyle and
     * padding.
     */
    public final ActionButtonStyle border;
    public final e3 padding;
    public final ButtonDimensionSpec shape;
    public final boolean enabled;
    public final float width;
    public final float height;
    public final Function2 leading;
    public final Function2 trailing;
    /**
     * iconSize, changeFlags and defaultFlags are forwarded as the final captured ints. This class
     * performs no arithmetic or validation on them.
     */
    public final int iconSize;
    public final int changeFlags;
    public final int defaultFlags;

    public ButtonLayoutLambda(String text, Function0 onClick, androidx.compose.ui.n modifier, d4 textStyle, ActionButtonStyle border, e3 padding, ButtonDimensionSpec shape, boolean enabled, float width, float height, Function2 leading, Function2 trailing, int iconSize, int changeFlags, int defaultFlags) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.border = border;
        this.padding = padding;
        this.shape = shape;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.leading = leading;
        this.trailing = trailing;
        this.iconSize = iconSize;
        this.changeFlags = changeFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, otherwise the cast throws ClassCastException.
        return ActionButtonKt.ActionButtonLayout(
                this.text, this.onClick, this.modifier, this.textStyle, this.border, this.padding, this.shape,
                this.enabled, this.width, this.height, this.leading, this.trailing, this.iconSize,
                this.changeFlags, this.defaultFlags, (Composer) p1, (Integer) p2);
    }
}
