// Stands in for PatternLockerView of PatternLocker (com.github.ihsg:PatternLocker), which no
// served registry holds: a 3x3 grid the user draws a pattern on. Touching a cell starts the
// pattern, sliding over further cells adds them (each once), lifting the finger ends it; the
// listener hears each step. The cells are painted by the n/k painters the app sets, and the path
// between hit cells is drawn as a line.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {

    private List<a> cellBeanList = new ArrayList<>();
    private final List<Integer> hitIds = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private n normalCellView;
    private k hitCellView;
    private p listener;
    private boolean isError;
    private float endX;
    private float endY;
    private boolean drawing;

    public PatternLockerView(Context context) {
        this(context, null, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.GRAY);
    }

    public void setNormalCellView(n normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public void setHitCellView(k hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public void setOnPatternChangedListener(p listener) {
        this.listener = listener;
    }

    /** Shows the pattern drawn in the error style (true) or the normal one. */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        for (a cell : cellBeanList) {
            cell.hit = false;
        }
        hitIds.clear();
        isError = false;
        drawing = false;
        invalidate();
        if (listener != null) listener.c(this);
    }

    private void initCellBeanList() {
        cellBeanList = CellGrid.build(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), 0.5f);
        for (a cell : cellBeanList) {
            cell.hit = hitIds.contains(cell.id);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initCellBeanList();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX() - getPaddingLeft();
        float y = event.getY() - getPaddingTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                for (a cell : cellBeanList) {
                    cell.hit = false;
                }
                hitIds.clear();
                isError = false;
                drawing = true;
                if (listener != null) listener.b(this);
                hitAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) hitAt(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    if (!hitIds.isEmpty() && listener != null) {
                        listener.a(this, new ArrayList<>(hitIds));
                    }
                }
                break;
            default:
                return false;
        }
        endX = x;
        endY = y;
        invalidate();
        return true;
    }

    private void hitAt(float x, float y) {
        for (a cell : cellBeanList) {
            if (!cell.hit && cell.contains(x, y)) {
                cell.hit = true;
                hitIds.add(cell.id);
                if (listener != null) listener.d(this, new ArrayList<>(hitIds));
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        if (!hitIds.isEmpty()) {
            a previous = null;
            for (Integer id : hitIds) {
                a cell = cellBeanList.size() > id ? cellBeanList.get(id) : null;
                if (cell == null) continue;
                if (previous != null) {
                    canvas.drawLine(previous.x, previous.y, cell.x, cell.y, linePaint);
                }
                previous = cell;
            }
            if (drawing && previous != null) {
                canvas.drawLine(previous.x, previous.y, endX, endY, linePaint);
            }
        }
        for (a cell : cellBeanList) {
            if (cell.hit && hitCellView != null) {
                hitCellView.a(canvas, cell, isError);
            } else if (normalCellView != null) {
                normalCellView.a(canvas, cell);
            }
        }
        canvas.restore();
    }
}
