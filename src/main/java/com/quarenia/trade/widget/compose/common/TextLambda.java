/*
 * Captures a text call that takes a color, style, font size, line limit, minimum scale, alignment
 * and soft-wrap flag, and repeats it with the composer and flags passed to invoke.
 */
package com.quarenia.trade.widget.compose.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.n;
import androidx.compose.ui.text.d4;
import androidx.compose.ui.text.style.j;

import kotlin.jvm.functions.Function2;

// Recomposition entry that re-invokes CommonText.updateSmartResizeText with the captured arguments.
public final class TextLambda implements Function2 {
    public final String text;
    public final n modifier;
    public final long color;
    public final d4 style;
    /**
     * Held as a long, like color, and forwarded without conversion.
     */
    public final long fontSize;
    public final int maxLines;
    /**
     * Passed through as given; nothing here holds it within any range.
     */
    public final float minScale;
    public final j textAlign;
    public final boolean softWrap;
    public final int changed;
    public final int defaults;

    public TextLambda(String text, n modifier, long color, d4 style, long fontSize, int maxLines, float minScale,
            j textAlign, boolean softWrap, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.style = style;
        this.fontSize = fontSize;
        this.maxLines = maxLines;
        this.minScale = minScale;
        this.textAlign = textAlign;
        this.softWrap = softWrap;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The eleven captured values precede the composer and flags, both cast from Object, so
        // wrong types throw ClassCastException.
        return CommonText.updateSmartResizeText(text, modifier, color, style, fontSize, maxLines, minScale, textAlign,
                softWrap, changed, defaults, (Composer) composer, (Integer) flags);
    }
}
