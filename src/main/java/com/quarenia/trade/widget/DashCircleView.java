/*
 * Draws one dashed circle outline centred in the view. The constructor builds a single stroke
 * paint from theme attributes for gap, dash length, stroke width and colour, with dp defaults and
 * a divider colour resource. onDraw reuses that paint for every frame.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.DensityUtils;

public class DashCircleView extends View {

    private final Paint paint;

    public DashCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dashLength;
        int dashGap;
        int strokeWidth;
        int color;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                com.quarenia.trade.R.styleable.DashCircleView, 0, 0);
        try {
            // Attribute indices are positions in the DashCircleView styleable array: 1 gap, 2
            // dash, 3 stroke width, 0 colour.
            dashGap = a.getDimensionPixelSize(1, DensityUtils.dp2px(2.4F));
            dashLength = a.getDimensionPixelSize(2, DensityUtils.dp2px(2.4F));
            strokeWidth = a.getDimensionPixelSize(3, DensityUtils.dp2px(1.5F));
            color = a.getColor(0,
                    ContextCompat.getColor(context, R.color.color_divider_line));
        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The interval array alternates on and off lengths; phase 0 makes the pattern begin with a
        // dash.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Half the smaller side, using integer division, minus a whole stroke width. The stroke is
        // centred on the path, so this leaves half a stroke of margin. Example: 101×80 px with a 3
        // px stroke gives 40 - 3 = 37.
        int radius = (int) (Math.min(getWidth(), getHeight()) / 2 - paint.getStrokeWidth());
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
