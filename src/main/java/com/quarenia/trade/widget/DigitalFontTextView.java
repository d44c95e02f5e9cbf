/*
 * Text view that swaps in the digital typeface from FontUtils while keeping the style, such as
 * bold or italic, of the typeface that its attributes set.
 */
package com.quarenia.trade.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarenia.uicommon.utils.FontUtils;

@SuppressLint("AppCompatCustomView")
public class DigitalFontTextView extends AppCompatTextView {
    public DigitalFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDigitalTypeface(context);
    }

    private void applyDigitalTypeface(Context context) {
        Typeface currentTypeface = getTypeface();
        // When no typeface is set, style 0 (normal) is used.
        int style = (currentTypeface != null ? currentTypeface.getStyle() : 0);
        setTypeface(FontUtils.getDigitalTypeface(context), style);
    }
}
