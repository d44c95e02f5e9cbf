/*
 * Shrinks or restores an EditText's text size as its text changes so the text fits the view's
 * width. Both bounds are fixed at construction: the text size at that moment is the largest size
 * and 35 percent of it the smallest. When the view is not laid out yet or a layout is pending, the
 * fit goes to an AutoSizeTextLayoutListener, which runs it after the next layout.
 */
package com.valnetia.mobilewidget.ui.core;

import android.text.Editable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.text.StringsKt;

public final class AutoSizeTextWatcher implements TextWatcher {
    public final EditText editText;
    public final float originalTextSize;
    public final float minTextSize;

    public AutoSizeTextWatcher(AppCompatEditText appCompatEditText) {
        this.editText = appCompatEditText;
        float textSize = appCompatEditText.getTextSize();
        this.originalTextSize = textSize;
        this.minTextSize = textSize * 0.35f;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        if (!editText.isLaidOut() || editText.isLayoutRequested()) {
            editText.addOnLayoutChangeListener(new AutoSizeTextLayoutListener(this, charSequence));
            return;
        }
        float desiredWidth = Layout.getDesiredWidth(charSequence, new TextPaint(this.editText.getPaint()));
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.originalTextSize);
        }
        float width = this.editText.getWidth() / desiredWidth;
        // Example: a 400 px wide view and text 500 px wide at 40 px give a ratio of 0.8, then 40 ×
        // 0.8 × 0.75 = 24 px, which floors to 24. The factor 0.75 puts the result below an exact
        // fit. For empty text the desired width is 0, so the ratio becomes infinite and the clamp
        // returns the original size.
        float scaledSize = (float) Math.floor((this.editText.getTextSize() * width) * 0.75f);
        float f = this.originalTextSize;
        // Clamp between the minimum and the original text size
        if (!(scaledSize > f)) {
            f = this.minTextSize;
            if (scaledSize < f) {
                scaledSize = f;
            }
        } else {
            scaledSize = f;
        }
        // Pixels, matching the values from getTextSize.
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize);
    }
}
