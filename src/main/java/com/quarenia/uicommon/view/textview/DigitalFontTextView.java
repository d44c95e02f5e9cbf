/*
 * A text view that draws its text in the digital typeface from FontUtils and defaults to
 * left-to-right text direction.
 */
package com.quarenia.uicommon.view.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarenia.uicommon.utils.FontUtils;

@SuppressLint("AppCompatCustomView")
public class DigitalFontTextView extends AppCompatTextView {
    public DigitalFontTextView(Context context) {
        this(context, null);
    }

    public DigitalFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitalFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getAttributeValue only sees attributes written on the layout tag itself. A textDirection
        // supplied through a style or theme is not found here and is overridden with LTR.
        String direction = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textDirection");
        // layout文件中没有设置textDirection时，强制从左往右排版
        if (TextUtils.isEmpty(direction)) {
            setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        applyDigitalFont(context);
    }

    private void applyDigitalFont(Context context) {
        Typeface typeface = getTypeface();
        // The style already resolved from attributes such as textStyle is kept, so a bold view
        // stays bold after the font swap; with no typeface set it falls back to NORMAL.
        int typefaceStyle = typeface == null ? Typeface.NORMAL : typeface.getStyle();
        setTypeface(FontUtils.getDigitalTypeface(context), typefaceStyle);
    }
}
