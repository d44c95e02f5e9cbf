/*
 * Turns a span of text into a link that opens ValnetiaTermsActivity from the given fragment, drawn
 * in the given color with no underline.
 */
package com.valnetia.mobilewidget.ui.emailcode;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valnetia.mobilewidget.ui.webview.ValnetiaTermsActivity;

public final class TermsLinkSpan extends ClickableSpan {
    public final int linkColor;
    public final EmailCodeFragment fragment;

    public TermsLinkSpan(int i, EmailCodeFragment emailCodeFragment) {
        this.linkColor = i;
        this.fragment = emailCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = this.fragment;
        // requireContext() throws IllegalStateException if the fragment is detached at click time.
        host.startActivity(new Intent(host.requireContext(), ValnetiaTermsActivity.class));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.linkColor = this.linkColor;
        // Sets both the paint's linkColor and its text color, so the span shows in linkColor
        // either way.
        textPaint.setColor(this.linkColor);
    }
}
