/*
 * Replaces the typeface with the medium typeface from FontUtils right after the framework
 * constructor finishes. It keeps the style bits of whatever typeface the attributes set. Both
 * constructors run the same step.
 */
package com.quarenia.trade.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quarenia.uicommon.utils.FontUtils;

/**
 * EditText that applies the digital font while keeping the current text style.
 */
@SuppressLint("AppCompatCustomView")
public class DigitalFontEditText extends EditText {

    public DigitalFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDigitalFont(context);
    }

    public DigitalFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDigitalFont(context);
    }

    private void applyDigitalFont(Context context) {
        Typeface typeface = getTypeface();
        // No typeface yet means style 0, normal. TextView.setTypeface(Typeface, int) fakes bold or
        // italic when the given typeface lacks that style.
        int style = typeface == null ? 0 : typeface.getStyle();
        setTypeface(FontUtils.getMediumTypeface(context), style);
    }
}
