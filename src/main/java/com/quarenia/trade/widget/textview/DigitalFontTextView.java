/*
 * TextView that renders with the FontUtils digital typeface. It uses left-to-right text direction
 * unless the XML sets android:textDirection.
 */
package com.quarenia.trade.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarenia.uicommon.utils.FontUtils;
import com.quarenia.trade.utils.StringUtils;

/**
 * 表示数字的字体，用于载入自定义字体。
 */
@SuppressLint("AppCompatCustomView")
public class DigitalFontTextView extends AppCompatTextView {

    public DigitalFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitalFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the raw XML attribute, so only a textDirection written on the element itself, not
        // one from a style or theme, stops LTR from being forced; with null attrs, LTR is always
        // forced.
        String attributeTextDirection = attrs == null ? null : attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android", "textDirection");
        // xml中未指定textDirection时，强制将textDirection设置为
        // TEXT_DIRECTION_LTR
        if (StringUtils.isNullOrEmpty(attributeTextDirection)) {
            setTextDirection(TEXT_DIRECTION_LTR);
        }

        // 载入自定义字体
        applyDigitalTypeface(context);
    }

    private void applyDigitalTypeface(Context context) {
        final Typeface customTypeface = FontUtils.digitalTypeface(context);
        final Typeface oldTypeface = getTypeface();
        // Keeps any bold or italic style from the typeface set so far; with no typeface, the style
        // is normal.
        int oldStyle = oldTypeface == null ? Typeface.NORMAL : oldTypeface.getStyle();
        setTypeface(customTypeface, oldStyle);
    }

}
