// Stand-in for the PatternLocker library's indicator (com.github.ihsg:PatternLocker is not served):
// a small 3x3 grid that shows which cells a pattern used; f(ids, isError) sets them.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {

    private final List<Integer> hitIds = new ArrayList<>();
    private final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private n normalCellView;
    private k hitCellView;
    private boolean isError;

    public PatternIndicatorView(Context context) {
        this(context, null, 0);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalCellView(n normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public void setHitCellView(k hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    /** Shows the given cell ids as hit, in the error style when isError. */
    public void f(List<Integer> ids, boolean isError) {
        hitIds.clear();
        if (ids != null) {
            hitIds.addAll(ids);
        }
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            a cell = new a(i, step * (i % 3) + step / 2f, step * (i / 3) + step / 2f, step / 4f);
            boolean hit = hitIds.contains(i);
            if (hit && hitCellView != null) {
                hitCellView.a(canvas, cell, isError);
            } else if (!hit && normalCellView != null) {
                normalCellView.a(canvas, cell);
            } else {
                defaultPaint.setColor(hit ? (isError ? Color.RED : Color.BLUE) : Color.LTGRAY);
                canvas.drawCircle(cell.x, cell.y, cell.radius, defaultPaint);
            }
        }
    }
}
