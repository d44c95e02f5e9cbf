// Stands in for PatternLockerView of PatternLocker (com.github.ihsg:PatternLocker), which no
// served registry holds: a 3x3 grid the user draws a pattern on. Touching a cell starts the
// pattern, sliding over further cells adds them (each once), lifting the finger ends it; the
// listener hears each step. The cells are painted by the INormalCellView/IHitCellView painters
// the app sets, and the path between hit cells is drawn as a line.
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

    private List<CellBean> cellBeanList = new ArrayList<>();
    private final List<Integer> hitIds = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private INormalCellView normalCellView;
    private IHitCellView hitCellView;
    private OnPatternChangeListener listener;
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

    public void setNormalCellView(INormalCellView normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the pattern drawn in the error style (true) or the normal one. */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        for (CellBean cell : cellBeanList) {
            cell.hit = false;
        }
        hitIds.clear();
        isError = false;
        drawing = false;
        invalidate();
        if (listener != null) listener.onClear(this);
    }

    private void initCellBeanList() {
        cellBeanList = CellGrid.build(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), 0.5f);
        for (CellBean cell : cellBeanList) {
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
                for (CellBean cell : cellBeanList) {
                    cell.hit = false;
                }
                hitIds.clear();
                isError = false;
                drawing = true;
                if (listener != null) listener.onStart(this);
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
                        listener.onComplete(this, new ArrayList<>(hitIds));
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
        for (CellBean cell : cellBeanList) {
            if (!cell.hit && cell.contains(x, y)) {
                cell.hit = true;
                hitIds.add(cell.id);
                if (listener != null) listener.onChange(this, new ArrayList<>(hitIds));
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
            CellBean previous = null;
            for (Integer id : hitIds) {
                CellBean cell = cellBeanList.size() > id ? cellBeanList.get(id) : null;
                if (cell == null) continue;
                if (previous != null) {
                    canvas.drawLine(previous.centerX, previous.centerY, cell.centerX, cell.centerY, linePaint);
                }
                previous = cell;
            }
            if (drawing && previous != null) {
                canvas.drawLine(previous.centerX, previous.centerY, endX, endY, linePaint);
            }
        }
        for (CellBean cell : cellBeanList) {
            if (cell.hit && hitCellView != null) {
                hitCellView.draw(canvas, cell, isError);
            } else if (normalCellView != null) {
                normalCellView.draw(canvas, cell);
            }
        }
        canvas.restore();
    }
}
