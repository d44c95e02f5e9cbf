package com.valnetia.mobilewidget.ui.zerohash;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Underlined clickable span drawn in the given link color.
 */
public final class LinkClickableSpan extends ClickableSpan {

    public final int linkColor;
    public final Function0 onClick;

    public LinkClickableSpan(int linkColor, Function0 onClick) {
        this.linkColor = linkColor;
        this.onClick = onClick;
    }

    /**
     * The clicked view is ignored; the caller's onClick decides what happens.
     */
    @Override
    public final void onClick(View widget) {
        onClick.invoke();
    }

    /**
     * Sets the underline, the paint colour and the paint's linkColor, without calling the base version.
     */
    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(true);
        tp.linkColor = linkColor;
        tp.setColor(linkColor);
    }
}
