/*
 * Runs a text-size fit that had to wait for layout: the AutoSizeTextWatcher registers it while the
 * EditText has no usable width, and on the next layout change it scales the text size by how the
 * text's measured width compares to the view's width. The watcher's minimum and original sizes
 * bound the result.
 */
package com.valnetia.mobilewidget.ui.core;

import android.text.Layout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import kotlin.text.StringsKt;

public final class AutoSizeTextLayoutListener implements View.OnLayoutChangeListener {
    public final AutoSizeTextWatcher watcher;
    public final CharSequence text;

    public AutoSizeTextLayoutListener(AutoSizeTextWatcher autoSizeTextWatcher, CharSequence charSequence) {
        this.watcher = autoSizeTextWatcher;
        this.text = charSequence;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first makes the listener run once, so the layout that the size change
        // can cause does not run it again.
        view.removeOnLayoutChangeListener(this);
        float desiredWidth = Layout.getDesiredWidth(this.text, new TextPaint(this.watcher.editText.getPaint()));
        CharSequence charSequence = this.text;
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            this.watcher.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.watcher.originalTextSize);
        }
        float width = this.watcher.editText.getWidth() / desiredWidth;
        float scaledSize = (float) Math.floor((this.watcher.editText.getTextSize() * width) * 0.75f);
        float f = this.watcher.originalTextSize;
        // Clamp between the minimum and the original text size
        if (!(scaledSize > f)) {
            f = this.watcher.minTextSize;
            if (scaledSize < f) {
                scaledSize = f;
            }
        } else {
            scaledSize = f;
        }
        this.watcher.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize);
    }
}
