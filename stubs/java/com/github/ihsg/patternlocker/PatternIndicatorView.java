package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Stand-in for PatternIndicatorView of the PatternLocker library (see a.java): a small 3x3 grid
// that shows a pattern; f(ids, isError) sets the pattern shown.
public class PatternIndicatorView extends View {

    private List<a> cellBeanList = new ArrayList<>();
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private n normalCellView;
    private k hitCellView;
    private boolean isError;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultPaint.setColor(Color.GRAY);
    }

    public void setNormalCellView(n normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public void setHitCellView(k hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    /** Shows this pattern (cell indices 0..8), marked wrong when isError. */
    public void f(List<Integer> hitIndexList, boolean isError) {
        this.hitIndexList.clear();
        if (hitIndexList != null) this.hitIndexList.addAll(hitIndexList);
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellBeanList = CellGrid.build(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom(), 0.2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (a cell : cellBeanList) {
            if (hitIndexList.contains(cell.getIndex())) {
                if (hitCellView != null) hitCellView.a(canvas, cell, isError);
                else canvas.drawCircle(cell.a(), cell.b(), cell.getRadius(), defaultPaint);
            } else if (normalCellView != null) {
                normalCellView.a(canvas, cell);
            } else {
                canvas.drawCircle(cell.a(), cell.b(), cell.getRadius() / 2f, defaultPaint);
            }
        }
        canvas.restore();
    }
}
