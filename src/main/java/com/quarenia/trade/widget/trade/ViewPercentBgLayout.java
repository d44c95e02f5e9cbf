package com.quarenia.trade.widget.trade;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quarenia.trade.play.R;

/**
 * The depth bar behind an order-book row: a block of percentColor that covers percent (0 to 1) of
 * the width, growing from the end edge (the left edge in right-to-left layouts).
 */
public class ViewPercentBgLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double percent;

    public ViewPercentBgLayout(Context context) {
        this(context, null);
    }

    public ViewPercentBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPercentBgLayout);
        paint.setColor(a.getColor(R.styleable.ViewPercentBgLayout_percentColor, 0x1A888888));
        a.recycle();
    }

    /**
     * Values outside 0..1 are clamped, so a row never draws past its own width.
     */
    public void setPercent(double percent) {
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = (float) (getWidth() * percent);
        if (barWidth <= 0) {
            return;
        }
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.drawRect(0, 0, barWidth, getHeight(), paint);
        } else {
            canvas.drawRect(getWidth() - barWidth, 0, getWidth(), getHeight(), paint);
        }
    }
}
