/*
 * Holds the nineteen arguments of one ActionButtonKt.ActionButtonColors call so that the call can
 * be replayed later through the Function2 interface. Each invoke passes the captured values in
 * constructor order, then the Composer and Integer it receives, and returns whatever
 * ActionButtonColors returns. Every field is final and assigned only in the constructor. The
 * captured text, callbacks and numeric values therefore stay fixed for the life of the object, and
 * changing any of them needs a new instance.
 */
package com.quarenia.composeui.widget.button;

import androidx.compose.foundation.layout.e3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.m4;
import androidx.compose.ui.text.d4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonColorsLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final androidx.compose.ui.n modifier;
    public final d4 textStyle;
    public final boolean enabled;
    public final m4 shape;
    public final long backgroundColor;
    public final long contentColor;
    public final float elevation;
    public final long borderColor;
    public final long disabledColor;
    public final e3 padding;
    public final float cornerRadius;
    public final float borderWidth;
    public final Function2 leading;
    public final Function2 trailing;
    /**
     * These three ints are the last captured arguments and reach ActionButtonColors untouched.
     * This class never reads, masks or combines them itself.
     */
    public final int flags;
    public final int changed;
    public final int defaultFlags;

    /**
     * Arguments are stored exactly as given. A null text or callback is not rejected here and is
     * forwarded as null.
     */
    public ButtonColorsLambda(String text, Function0 onClick, androidx.compose.ui.n modifier, d4 textStyle, boolean enabled, m4 shape, long backgroundColor, long contentColor, float elevation, long borderColor, long disabledColor, e3 padding, float cornerRadius, float borderWidth, Function2 leading, Function2 trailing, int flags, int changed, int defaultFlags) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.padding = padding;
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p1 and p2 are cast without checks, so passing any other types throws ClassCastException.
        // The Integer is forwarded boxed, not unboxed, so a null p2 does not fail here.
        return ActionButtonKt.ActionButtonColors(
                this.text, this.onClick, this.modifier, this.textStyle, this.enabled, this.shape, this.backgroundColor,
                this.contentColor, this.elevation, this.borderColor, this.disabledColor, this.padding, this.cornerRadius,
                this.borderWidth, this.leading, this.trailing, this.flags, this.changed, this.defaultFlags,
                (Composer) p1, (Integer) p2);
    }
}
