/*
 * Underlined variant of DigitalFontTextView: it uses the FontUtils digital typeface and forces
 * left-to-right direction when the XML gives no android:textDirection, while UnderLineTextView
 * draws the line.
 */
package com.quarenia.trade.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.quarenia.uicommon.utils.FontUtils;
import com.quarenia.trade.utils.StringUtils;

/**
 * 显示数字，且在文字下方划线
 */
public class UnderLineDigitalTextView extends UnderLineTextView {

    public UnderLineDigitalTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineDigitalTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the parent constructor has read the underline attributes; only a
        // textDirection written directly on the XML element keeps its value.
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

    private void applyDigitalTypeface(final Context context) {
        final Typeface customTypeface = FontUtils.digitalTypeface(context);
        final Typeface oldTypeface = getTypeface();
        // Passing the old style keeps bold or italic that was set earlier.
        int oldStyle = oldTypeface == null ? Typeface.NORMAL : oldTypeface.getStyle();
        setTypeface(customTypeface, oldStyle);
    }

}
