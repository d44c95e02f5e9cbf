/*
 * Stores the eighteen arguments of a NormalTextInputKt.normalTextInput call and replays them on
 * each invoke. The Composer and Integer it receives are appended, and normalTextInput's result is
 * returned. Because every field is final, the text value, callback and styling captured at
 * construction are reused for every replay. A caller wanting different text must build a new
 * instance rather than invoke this one again.
 */
package com.quarenia.composeui.widget.textinput;

import androidx.compose.foundation.text.g3;
import androidx.compose.foundation.text.h3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.n;
import androidx.compose.ui.text.input.k1;
import androidx.compose.ui.text.input.z0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final z0 textFieldValue;
    /**
     * Captured once. Every replay hands this same callback instance to normalTextInput, even if
     * the creator has since switched to another one.
     */
    public final Function1 onValueChange;
    public final n modifier;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * Typed AreaTextInputSize and passed sixth, straight after readOnly.
     */
    public final AreaTextInputSize textFieldColors;
    /**
     * label and placeholder are stored without null checks and reach normalTextInput exactly as
     * given.
     */
    public final String label;
    public final boolean singleLine;
    public final String placeholder;
    public final h3 textStyle;
    public final g3 keyboardOptions;
    public final k1 visualTransformation;
    public final androidx.compose.foundation.interaction.i interactionSource;
    public final Function2 leading;
    public final Function2 trailing;
    /**
     * The three trailing ints pass through untouched, ahead of the Composer and Integer.
     */
    public final int flags;
    public final int changed;
    public final int defaultFlags;

    public TextFieldLambda(z0 textFieldValue, Function1 onValueChange, n modifier, boolean enabled, boolean readOnly, AreaTextInputSize textFieldColors, String label, boolean singleLine, String placeholder, h3 textStyle, g3 keyboardOptions, k1 visualTransformation, androidx.compose.foundation.interaction.i interactionSource, Function2 leading, Function2 trailing, int flags, int changed, int defaultFlags) {
        this.textFieldValue = textFieldValue;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textFieldColors = textFieldColors;
        this.label = label;
        this.singleLine = singleLine;
        this.placeholder = placeholder;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The casts are unchecked, so other argument types throw ClassCastException before
        // normalTextInput runs.
        return NormalTextInputKt.normalTextInput(
                this.textFieldValue, this.onValueChange, this.modifier, this.enabled, this.readOnly,
                this.textFieldColors, this.label, this.singleLine, this.placeholder, this.textStyle,
                this.keyboardOptions, this.visualTransformation, this.interactionSource, this.leading,
                this.trailing, this.flags, this.changed, this.defaultFlags, (Composer) p1, (Integer) p2);
    }
}
