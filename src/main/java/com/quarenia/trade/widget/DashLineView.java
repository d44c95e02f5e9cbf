/*
 * Draws one dashed straight line through the centre of the view. It is horizontal when the
 * orientation attribute is 0 and vertical otherwise. The constructor reads the attributes into
 * final fields and builds one stroke paint, which onDraw reuses.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;

public class DashLineView extends View {

    private final int dashLength;
    private final int dashGap;
    private final int strokeWidth;
    private final int lineColor;
    private final int orientation;
    private final Paint paint;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                com.quarenia.trade.R.styleable.DashLineView, 0, 0);
        try {
            // Defaults here are raw pixels (5, 5 and 3), not dp, unlike DashCircleView.
            dashGap = a.getDimensionPixelSize(0, 5);
            dashLength = a.getDimensionPixelSize(1, 5);
            strokeWidth = a.getDimensionPixelSize(4, 3);
            lineColor = a.getColor(2,
                    ContextCompat.getColor(context, R.color.color_divider_line));
            // Every value other than 0, not only a specific vertical value, selects the vertical
            // branch in onDraw.
            orientation = a.getInt(3, 0);
        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 0) {
            // A horizontal line spans the full width at half the height. A thick stroke is centred
            // on it, so it spreads equally above and below.
            float center = getHeight() * 0.5F;
            canvas.drawLine(0, center, getWidth(), center, paint);
        } else {
            float center = getWidth() * 0.5F;
            canvas.drawLine(center, 0, center, getHeight(), paint);
        }
    }

}
