/*
 * Span that runs a stored Function0 when its text is clicked, and paints that text with a fixed
 * link colour and no underline.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickableLinkSpan extends ClickableSpan {
    public final Function0 callback;
    public final int color;

    public ClickableLinkSpan(int i, Function0 function0) {
        this.color = i;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke();
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super is not called, so the default ClickableSpan styling is skipped and only these two
        // paint settings change.
        textPaint.setUnderlineText(false);
        textPaint.linkColor = this.color;
    }
}
