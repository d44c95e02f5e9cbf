/*
 * Draws a dashed line under the text, as wide as the widest text line, on the bottom padding edge.
 * Stroke width, color, dash lengths and visibility come from styleable attributes, with defaults
 * from UnderlineDefaults and a tertiary text color. updatePaint copies them into one Paint, which
 * onDraw uses after the normal text drawing.
 */
package com.quarenia.trade.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;

import com.quarenia.trade.utils.UnderlineDefaults;
import com.quarenia.trade.utils.extensions.ViewUtils;

/**
 * 可在文字下方划线
 */
public class UnderLineTextView extends AppCompatTextView {

    private float strokeWidth;
    private int strokeColor;
    private float dashOn;
    private float dashOff;
    private boolean underlineVisible;
    /**
     * One Paint reused for every draw; updatePaint reconfigures it, and only the constructor and
     * setUnderLineColor call updatePaint.
     */
    private final Paint paint;

    public UnderLineTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.UnderLineTextView);
        strokeWidth = a.getDimension(4, UnderlineDefaults.strokeWidth());
        strokeColor = a.getColor(1, ContextCompat.getColor(context, R.color.color_text_tertiary));
        dashOn = a.getDimension(3, UnderlineDefaults.dashOn());
        dashOff = a.getDimension(2, UnderlineDefaults.dashOff());
        underlineVisible = a.getBoolean(0, true);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        updatePaint();
    }

    private void updatePaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        // The pattern alternates a dashOn drawn length and a dashOff gap, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, 0));
    }

    public void hideUnderline() {
        underlineVisible = false;
        invalidate();
    }

    public void showUnderline() {
        underlineVisible = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!underlineVisible) {
            return;
        }

        // Takes the widest line, so multi-line text gets a single line as long as its longest row.
        float w = 0;
        for (int i = 0, lineCount = getLayout().getLineCount(); i < lineCount; i++) {
            float lineWidth = getLayout().getLineWidth(i);
            if (w < lineWidth) {
                w = lineWidth;
            }
        }

        // Indexes 0 and 2 are the left and right compound drawables; the line skips the drawable
        // on its starting side plus the drawable padding.
        Drawable leftDrawable = getCompoundDrawables()[0];
        Drawable rightDrawable = getCompoundDrawables()[2];
        if (ViewUtils.isLayoutRtl(this)) {
            // When ViewUtils.isLayoutRtl(this) is true, the line ends at the right edge minus any
            // right drawable and extends leftward by the widest line width.
            float end = getWidth();
            if (rightDrawable != null) {
                end -= rightDrawable.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            canvas.drawLine(end - w, getHeight() - getPaddingBottom(), end, getHeight() - getPaddingBottom(), paint);
        } else {
            // Measured from x 0, not from the left padding: a 20px left drawable, padding 8 and a
            // widest line of 120 draw from 28 to 148.
            float start = 0;
            if (leftDrawable != null) {
                start += leftDrawable.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            canvas.drawLine(start, getHeight() - getPaddingBottom(), start + w, getHeight() - getPaddingBottom(), paint);
        }
    }

    /**
     * 设置下滑线的颜色
     */
    public void setUnderLineColor(int color) {
        strokeColor = color;
        updatePaint();
        invalidate();
    }

}
