/*
 * An underlined text view that, like DigitalFontTextView, swaps in the digital typeface and
 * defaults to left-to-right direction; it offers no context-only constructor.
 */
package com.quarenia.uicommon.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quarenia.uicommon.utils.FontUtils;

public class UnderLineDigitalTextView extends UnderLineTextView {

    public UnderLineDigitalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineDigitalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LTR is forced whenever the tag omits textDirection or gives it an empty value, even in a
        // right-to-left locale.
        String direction = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textDirection");
        // layout文件中没有设置textDirection时，强制从左往右排版
        if (TextUtils.isEmpty(direction)) {
            setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        applyDigitalFont(context);
    }

    private void applyDigitalFont(Context context) {
        Typeface typeface = getTypeface();
        // Reads the typeface as left by the parent constructor so that its style carries over to
        // the digital font.
        int typefaceStyle = typeface == null ? Typeface.NORMAL : typeface.getStyle();
        setTypeface(FontUtils.getDigitalTypeface(context), typefaceStyle);
    }
}
