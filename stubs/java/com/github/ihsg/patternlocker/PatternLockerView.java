package com.github.ihsg.patternlocker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Stand-in for PatternLockerView of the PatternLocker library (see a.java): a 3x3 grid the user
// draws a pattern on. Hit cells are joined by a line and reported to the p listener; the owner
// marks the result with updateStatus(isError).
public class PatternLockerView extends View {

    private List<a> cellBeanList = new ArrayList<>();
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private n normalCellView;
    private k hitCellView;
    private p listener;
    private boolean isError;
    private float endX = -1f;
    private float endY = -1f;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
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

    public void setOnPatternChangedListener(p listener) {
        this.listener = listener;
    }

    /** Marks the drawn pattern wrong (isError) or right; it stays shown until cleared. */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        hitIndexList.clear();
        isError = false;
        endX = endY = -1f;
        invalidate();
        if (listener != null) listener.c(this);
    }

    private void initCellBeanList() {
        cellBeanList = CellGrid.build(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), 0.3f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initCellBeanList();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        linePaint.setColor(isError ? Color.RED : Color.GRAY);
        for (int i = 1; i < hitIndexList.size(); i++) {
            a from = cellBeanList.get(hitIndexList.get(i - 1));
            a to = cellBeanList.get(hitIndexList.get(i));
            canvas.drawLine(from.a(), from.b(), to.a(), to.b(), linePaint);
        }
        if (!hitIndexList.isEmpty() && endX >= 0) {
            a last = cellBeanList.get(hitIndexList.get(hitIndexList.size() - 1));
            canvas.drawLine(last.a(), last.b(), endX - getPaddingLeft(), endY - getPaddingTop(), linePaint);
        }
        for (a cell : cellBeanList) {
            if (hitIndexList.contains(cell.getIndex())) {
                if (hitCellView != null) hitCellView.a(canvas, cell, isError);
                else canvas.drawCircle(cell.a(), cell.b(), cell.getRadius() / 2f, linePaint);
            } else {
                if (normalCellView != null) normalCellView.a(canvas, cell);
                else canvas.drawCircle(cell.a(), cell.b(), cell.getRadius() / 3f, defaultPaint);
            }
        }
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX() - getPaddingLeft();
        float y = event.getY() - getPaddingTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hitIndexList.clear();
                isError = false;
                if (listener != null) listener.b(this);
                hit(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                hit(x, y);
                endX = event.getX();
                endY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endX = endY = -1f;
                if (listener != null && !hitIndexList.isEmpty()) {
                    listener.a(this, new ArrayList<>(hitIndexList));
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void hit(float x, float y) {
        for (a cell : cellBeanList) {
            if (!hitIndexList.contains(cell.getIndex()) && cell.contains(x, y)) {
                hitIndexList.add(cell.getIndex());
                if (listener != null) listener.d(this, new ArrayList<>(hitIndexList));
                break;
            }
        }
    }
}
