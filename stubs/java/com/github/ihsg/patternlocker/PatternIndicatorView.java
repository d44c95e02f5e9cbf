// Stands in for PatternIndicatorView of PatternLocker (com.github.ihsg:PatternLocker), which no
// served registry holds: a small 3x3 grid that shows a pattern drawn elsewhere. updateState(ids,
// isError) shows a pattern.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {

    private List<CellBean> cells = new ArrayList<>();
    private final List<Integer> hitIds = new ArrayList<>();
    private INormalCellView normalCellView;
    private IHitCellView hitCellView;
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

    public void setNormalCellView(INormalCellView normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    /** Shows the pattern ids, in the error style when isError. */
    public void updateState(List<Integer> ids, boolean isError) {
        hitIds.clear();
        if (ids != null) hitIds.addAll(ids);
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cells = CellGrid.build(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom(), 0.6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (CellBean cell : cells) {
            if (hitIds.contains(cell.id) && hitCellView != null) {
                hitCellView.draw(canvas, cell, isError);
            } else if (normalCellView != null) {
                normalCellView.draw(canvas, cell);
            }
        }
        canvas.restore();
    }
}
