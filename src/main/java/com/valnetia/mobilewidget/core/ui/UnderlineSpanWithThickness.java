/*
 * Character span that underlines text in the given color at a fixed thickness of 2.0. It does this
 * by calling TextPaint's hidden two-argument setUnderlineText through reflection on every
 * draw-state update. If the method cannot be found or invoked, the text still gets an ordinary
 * underline in the paint's own color.
 */
package com.valnetia.mobilewidget.core.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import java.lang.reflect.Method;

public final class UnderlineSpanWithThickness extends CharacterStyle
        implements UpdateAppearance {

    public final int color;

    public UnderlineSpanWithThickness(final int color) {
        this.color = color;
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        try {
            // Hidden API that sets both underline color and thickness
            final Method setUnderlineTextMethod = TextPaint.class.getMethod(
                    "setUnderlineText", Integer.TYPE, Float.TYPE
            );

            setUnderlineTextMethod.invoke(
                    textPaint, color, 2.0f
            );
        } catch (final Throwable e) {
            // Any failure, from lookup or from the call, lands here and falls back to the standard
            // boolean underline.
            if (textPaint != null) {
                textPaint.setUnderlineText(true);
            }
        }
    }
}
