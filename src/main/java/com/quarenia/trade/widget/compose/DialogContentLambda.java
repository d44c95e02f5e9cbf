/*
 * Captures every argument of one call to a labelled field that also has an action text, style,
 * color and click callback, plus three trailing int values, so the call can be repeated later with
 * a fresh composer. All fields are final and set only in the constructor; invoke reads them in the
 * constructor's order and appends the composer and flags it is given.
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

// Recomposition entry that re-invokes LabelTextFieldKt.clearTextFieldOverload with the captured arguments.
public final class DialogContentLambda implements Function2 {
    public final n modifier;
    public final z0 value;
    public final Function1 onValueChange;
    public final String label;
    public final d4 labelStyle;
    public final long labelColor;
    public final String hint;
    public final d4 hintStyle;
    public final long hintColor;
    public final String actionText;
    public final d4 actionStyle;
    public final long actionColor;
    /**
     * onActionClick and onClick are separate callbacks, and neither is ever called by this class.
     */
    public final Function0 onActionClick;
    public final d4 textStyle;
    public final float size;
    public final m4 shape;
    public final androidx.compose.foundation.layout.e3 contentPadding;
    public final Pair extra;
    public final Function0 onClick;
    /**
     * changed, changed1 and defaults are stored as they came in and forwarded as is; invoke never
     * recomputes them, so each replay sees the bit values of the call it was built from.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The argument order matches the delegate's parameter order, so a change to one list must be
     * made in the other as well.
     */
    public DialogContentLambda(n modifier, z0 value, Function1 onValueChange, String label, d4 labelStyle,
            long labelColor, String hint, d4 hintStyle, long hintColor, String actionText, d4 actionStyle,
            long actionColor, Function0 onActionClick, d4 textStyle, float size, m4 shape,
            androidx.compose.foundation.layout.e3 contentPadding, Pair extra, Function0 onClick, int changed,
            int changed1, int defaults) {
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.labelStyle = labelStyle;
        this.labelColor = labelColor;
        this.hint = hint;
        this.hintStyle = hintStyle;
        this.hintColor = hintColor;
        this.actionText = actionText;
        this.actionStyle = actionStyle;
        this.actionColor = actionColor;
        this.onActionClick = onActionClick;
        this.textStyle = textStyle;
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
        // The second untyped argument is cast to Integer and the first to Composer; any other type
        // throws ClassCastException, and the delegate's return value is passed straight back.
        return LabelTextFieldKt.clearTextFieldOverload(modifier, value, onValueChange, label, labelStyle, labelColor,
                hint, hintStyle, hintColor, actionText, actionStyle, actionColor, onActionClick, textStyle, size,
                shape, contentPadding, extra, onClick, changed, changed1, defaults, (Composer) composer,
                (Integer) flags);
    }
}
