/*
 * Holds eighteen styling, text and callback values, all final and set once in the constructor, and
 * on each invoke adds the three slot arguments and forwards everything in a fixed order. The
 * result of the delegate is returned unchanged, so one instance yields the same content for every
 * call until it is replaced.
 */
package com.quarenia.trade.widget.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.m4;
import androidx.compose.ui.text.d4;
import androidx.compose.ui.text.input.z0;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Decoration content that receives the inner text field and forwards to LabelTextFieldKt.invokeClearTextFieldContent.
public final class CardContentLambda implements Function3 {
    public final float size;
    public final m4 shape;
    public final Pair extra;
    public final androidx.compose.foundation.layout.e3 contentPadding;
    public final InputFocusState focusState;
    public final d4 labelStyle;
    public final Function1 onValueChange;
    public final z0 value;
    public final String text;
    public final String label;
    public final String hint;
    /**
     * Colors are held as raw long values and forwarded without any conversion.
     */
    public final long labelColor;
    public final d4 textStyle;
    public final long textColor;
    public final d4 hintStyle;
    /**
     * onClick and onValueChange are only carried here; this class never calls either of them
     * itself.
     */
    public final Function0 onClick;
    public final long hintColor;
    public final d4 extraStyle;

    /**
     * Parameters arrive in the same order the delegate receives them, so adding or removing one
     * means changing the constructor, the field list and the call in invoke together.
     */
    public CardContentLambda(float size, m4 shape, Pair extra, androidx.compose.foundation.layout.e3 contentPadding,
            InputFocusState focusState, d4 labelStyle, Function1 onValueChange, z0 value, String text, String label,
            String hint, long labelColor, d4 textStyle, long textColor, d4 hintStyle, Function0 onClick,
            long hintColor, d4 extraStyle) {
        this.size = size;
        this.shape = shape;
        this.extra = extra;
        this.contentPadding = contentPadding;
        this.focusState = focusState;
        this.labelStyle = labelStyle;
        this.onValueChange = onValueChange;
        this.value = value;
        this.text = text;
        this.label = label;
        this.hint = hint;
        this.labelColor = labelColor;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.hintStyle = hintStyle;
        this.onClick = onClick;
        this.hintColor = hintColor;
        this.extraStyle = extraStyle;
    }

    @Override
    public final Object invoke(Object innerTextField, Object composer, Object flags) {
        // The untyped arguments are cast to Function2, Composer and Integer in that order, so a
        // caller passing any other types gets a ClassCastException here.
        return LabelTextFieldKt.invokeClearTextFieldContent(size, shape, extra, contentPadding, focusState, labelStyle,
                onValueChange, value, text, label, hint, labelColor, textStyle, textColor, hintStyle, onClick,
                hintColor, extraStyle, (Function2) innerTextField, (Composer) composer, (Integer) flags);
    }
}
