/*
 * Captures fifteen arguments for AreaTextInputKt.areaTextInput and, on each invoke, calls it with
 * them plus the supplied Composer and Integer, returning its result. The fields are final, so
 * every replay sends the same text value, callback and limits. Constructor order, field order and
 * the forwarded argument order all match. Reordering any one of them without the others would pass
 * values into the wrong parameters.
 */
package com.quarenia.composeui.widget.textinput;

import androidx.compose.foundation.text.g3;
import androidx.compose.foundation.text.h3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.n;
import androidx.compose.ui.text.input.z0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextInputLambda implements Function2 {
    public final z0 textFieldValue;
    public final Function1 onValueChange;
    public final n modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final String label;
    /**
     * Boxed Integer, so it may be null. It is never unboxed here, so a null value is forwarded
     * rather than throwing in this class.
     */
    public final Integer maxLength;
    public final boolean singleLine;
    public final String placeholder;
    public final h3 textStyle;
    public final g3 keyboardOptions;
    public final androidx.compose.foundation.interaction.i interactionSource;
    /**
     * Unlike ButtonContentLambda, minLines comes before maxLines here. Neither is checked against
     * the other.
     */
    public final int minLines;
    public final int maxLines;
    public final int flags;

    public TextInputLambda(z0 textFieldValue, Function1 onValueChange, n modifier, boolean enabled, boolean readOnly, String label, Integer maxLength, boolean singleLine, String placeholder, h3 textStyle, g3 keyboardOptions, androidx.compose.foundation.interaction.i interactionSource, int minLines, int maxLines, int flags) {
        this.textFieldValue = textFieldValue;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.label = label;
        this.maxLength = maxLength;
        this.singleLine = singleLine;
        this.placeholder = placeholder;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.interactionSource = interactionSource;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.flags = flags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A p1 that is not a Composer, or a p2 that is not an Integer, fails with
        // ClassCastException at the cast.
        return AreaTextInputKt.areaTextInput(
                this.textFieldValue, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.label,
                this.maxLength, this.singleLine, this.placeholder, this.textStyle, this.keyboardOptions,
                this.interactionSource, this.minLines, this.maxLines, this.flags, (Composer) p1, (Integer) p2);
    }
}
