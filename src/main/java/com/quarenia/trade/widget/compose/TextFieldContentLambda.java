/*
 * Captures the arguments of a labelled text field call and repeats it through invoke with the
 * composer and flags supplied. Compared with DialogContentLambda, it carries a text color and an
 * extra style but has no label color and no action text, style, color or callback. All nineteen
 * fields are final and set once in the constructor.
 */
package com.quarenia.trade.widget.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.m4;
import androidx.compose.ui.n;
import androidx.compose.ui.text.d4;
import androidx.compose.ui.text.input.z0;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition entry that re-invokes LabelTextFieldKt.labelTextFieldOverload with the captured arguments.
public final class TextFieldContentLambda implements Function2 {
    public final n modifier;
    public final z0 value;
    public final Function1 onValueChange;
    public final String label;
    public final d4 labelStyle;
    public final d4 textStyle;
    public final long textColor;
    public final String hint;
    public final d4 hintStyle;
    public final long hintColor;
    public final d4 extraStyle;
    public final float size;
    public final m4 shape;
    public final androidx.compose.foundation.layout.e3 contentPadding;
    /**
     * Kept as a raw Pair without type arguments; nothing in this class reads its contents.
     */
    public final Pair extra;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The order here mirrors the delegate's parameter order, so the constructor, the fields and
     * the invoke call must change together.
     */
    public TextFieldContentLambda(n modifier, z0 value, Function1 onValueChange, String label, d4 labelStyle,
            d4 textStyle, long textColor, String hint, d4 hintStyle, long hintColor, d4 extraStyle, float size,
            m4 shape, androidx.compose.foundation.layout.e3 contentPadding, Pair extra, Function0 onClick,
            int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.labelStyle = labelStyle;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.hint = hint;
        this.hintStyle = hintStyle;
        this.hintColor = hintColor;
        this.extraStyle = extraStyle;
        this.size = size;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.extra = extra;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The nineteen captured values come first, followed by the composer and flags cast from
        // Object; wrong argument types throw ClassCastException.
        return LabelTextFieldKt.labelTextFieldOverload(modifier, value, onValueChange, label, labelStyle, textStyle,
                textColor, hint, hintStyle, hintColor, extraStyle, size, shape, contentPadding, extra, onClick,
                changed, changed1, defaults, (Composer) composer, (Integer) flags);
    }
}
