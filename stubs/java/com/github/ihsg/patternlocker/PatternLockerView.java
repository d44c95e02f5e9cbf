// Stand-in for the PatternLocker library's lock view (com.github.ihsg:PatternLocker is not served):
// a 3x3 grid of cells the user connects by dragging. Cells are numbered 0..8 row by row; a drag
// reports start, each added cell and, on lift, the completed id list; the pattern stays shown in
// the status set by updateStatus until the next touch or clearHitState().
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

    private final List<a> cells = new ArrayList<>();
    private final List<Integer> hitIds = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private n normalCellView;
    private k hitCellView;
    private p listener;
    private boolean isError;
    private float touchX = -1f;
    private float touchY = -1f;

    public PatternLockerView(Context context) {
        this(context, null, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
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

    /** Shows the current pattern as wrong (true) or accepted (false). */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        hitIds.clear();
        for (a cell : cells) {
            cell.isHit = false;
        }
        isError = false;
        invalidate();
        if (listener != null) {
            listener.c(this);
        }
    }

    public List<Integer> getHitIds() {
        return new ArrayList<>(hitIds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size > 0) {
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initCellBeanList();
    }

    /** Lays the nine cells out over the current size. */
    private void initCellBeanList() {
        cells.clear();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float step = Math.min(w, h) / 3f;
        float radius = step / 4f;
        for (int i = 0; i < 9; i++) {
            float x = getPaddingLeft() + step * (i % 3) + step / 2f;
            float y = getPaddingTop() + step * (i / 3) + step / 2f;
            a cell = new a(i, x, y, radius);
            cell.isHit = hitIds.contains(i);
            cells.add(cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || cells.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hitIds.clear();
                for (a cell : cells) {
                    cell.isHit = false;
                }
                isError = false;
                if (listener != null) {
                    listener.b(this);
                }
                hitAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                hitAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = -1f;
                touchY = -1f;
                if (!hitIds.isEmpty() && listener != null) {
                    listener.a(this, new ArrayList<>(hitIds));
                }
                invalidate();
                return true;
            default:
                return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    private void hitAt(float x, float y) {
        for (a cell : cells) {
            if (!cell.isHit && cell.contains(x, y)) {
                cell.isHit = true;
                hitIds.add(cell.id);
                if (listener != null) {
                    listener.d(this, new ArrayList<>(hitIds));
                }
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cells.isEmpty()) {
            initCellBeanList();
        }
        linePaint.setColor(isError ? Color.RED : Color.GRAY);
        for (int i = 1; i < hitIds.size(); i++) {
            a from = cells.get(hitIds.get(i - 1));
            a to = cells.get(hitIds.get(i));
            canvas.drawLine(from.x, from.y, to.x, to.y, linePaint);
        }
        if (!hitIds.isEmpty() && touchX >= 0f) {
            a last = cells.get(hitIds.get(hitIds.size() - 1));
            canvas.drawLine(last.x, last.y, touchX, touchY, linePaint);
        }
        for (a cell : cells) {
            if (cell.isHit) {
                if (hitCellView != null) {
                    hitCellView.a(canvas, cell, isError);
                } else {
                    defaultPaint.setColor(isError ? Color.RED : Color.BLUE);
                    canvas.drawCircle(cell.x, cell.y, cell.radius, defaultPaint);
                }
            } else if (normalCellView != null) {
                normalCellView.a(canvas, cell);
            } else {
                defaultPaint.setColor(Color.LTGRAY);
                canvas.drawCircle(cell.x, cell.y, cell.radius / 3f, defaultPaint);
            }
        }
    }
}
