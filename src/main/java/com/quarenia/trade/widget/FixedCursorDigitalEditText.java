/*
 * Draws the hint itself instead of letting the framework draw it. The XML hint is saved and the
 * framework hint is cleared. Whenever the text is empty, onDraw paints the saved hint
 * right-aligned at the inner right edge and vertically centred, in the current hint colour.
 * hintPaint and lastHintColor persist between frames.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

public class FixedCursorDigitalEditText extends DigitalFontEditText {

    private CharSequence hintText;
    private Paint hintPaint;
    private int lastHintColor;

    public FixedCursorDigitalEditText(Context context, AttributeSet attrs) {
        // Passes editTextStyle so the two-argument inflation path still gets the standard EditText
        // style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FixedCursorDigitalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHint(context, attrs, defStyleAttr);
    }

    private void initHint(Context context, AttributeSet attrs, int defStyleAttr) {
        hintText = getHint();
        // Clearing the hint stops the framework drawing it, and getHint then returns empty; only
        // hintText keeps the original.
        setHint("");

        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Text size is copied once at construction, so later setTextSize calls do not resize the
        // hint.
        hintPaint.setTextSize(getTextSize());
        hintPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(hintText) && TextUtils.isEmpty(getText())) {
            canvas.save();

            ColorStateList hintTextColors = getHintTextColors();
            if (hintTextColors != null) {
                int color = hintTextColors.getColorForState(getDrawableState(), 0);
                // Caches the last colour to skip setColor while the drawable state stays the same.
                if (color != lastHintColor) {
                    lastHintColor = color;
                    hintPaint.setColor(lastHintColor);
                }
            }

            Paint.FontMetricsInt fontMetricsInt = hintPaint.getFontMetricsInt();
            // Centres the font box: (h - bottom + top)/2 is the gap above the box, and subtracting
            // top gives the baseline. Example: h = 100, top = -30, bottom = 8 gives 31 + 30 = 61,
            // so the glyphs span 31 to 69 around the centre 50.
            int baseLineY = (getHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2
                    - fontMetricsInt.top;

            canvas.drawText(hintText, 0, hintText.length(),
                    getWidth() - getPaddingRight() + getScrollX(), baseLineY, hintPaint);

            canvas.restore();
        }
    }
}
