/*
 * Captures fourteen arguments for FillButtonKt.FillButton. On each invoke it calls FillButton with
 * those values followed by the incoming Composer and Integer, and returns the result. The fields
 * are final, so every call receives the same button arguments. The FillButtonStyle and
 * ButtonDimensionSpec values are stored as the references passed in, not rebuilt here.
 */
package com.quarenia.composeui.widget.button;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.d4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final androidx.compose.ui.n modifier;
    public final d4 textStyle;
    public final FillButtonStyle colors;
    public final ButtonDimensionSpec shape;
    public final boolean enabled;
    public final float elevation;
    public final float minWidth;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    /**
     * maxLines precedes minLines in both the constructor and the forwarded call. No range check or
     * ordering between the two happens here.
     */
    public final int maxLines;
    public final int minLines;
    public final int flags;

    public ButtonContentLambda(String text, Function0 onClick, androidx.compose.ui.n modifier, d4 textStyle, FillButtonStyle colors, ButtonDimensionSpec shape, boolean enabled, float elevation, float minWidth, Function2 leadingIcon, Function2 trailingIcon, int maxLines, int minLines, int flags) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.colors = colors;
        this.shape = shape;
        this.enabled = enabled;
        this.elevation = elevation;
        this.minWidth = minWidth;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.flags = flags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Unchecked casts: a wrong argument type throws ClassCastException before FillButton runs.
        return FillButtonKt.FillButton(
                this.text, this.onClick, this.modifier, this.textStyle, this.colors, this.shape,
                this.enabled, this.elevation, this.minWidth, this.leadingIcon, this.trailingIcon,
                this.maxLines, this.minLines, this.flags, (Composer) p1, (Integer) p2);
    }
}
