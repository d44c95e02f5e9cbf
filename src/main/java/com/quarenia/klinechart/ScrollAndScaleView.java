package com.quarenia.klinechart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

import com.quarenia.klinechart.utils.MathUtils;

/**
 * The touch base of the chart: a horizontal scroll position in chart units (scrollPosition, kept
 * within getMinScrollX..getMaxScrollX, larger = further into the past), a horizontal zoom
 * (scaleFactor), flinging, and the selection (cross line) that a long press turns on and a tap
 * toggles. The subclass creates the gesture detectors with itself as listener.
 */
public abstract class ScrollAndScaleView extends RelativeLayout
        implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    protected int scrollPosition = 0;
    protected float scaleFactor = 1f;
    protected float scaleFactorMin = 0.5f;
    protected float scaleFactorMax = 2f;
    protected boolean selectionEnabled = false;
    protected GestureDetectorCompat gestureDetector;
    protected ScaleGestureDetector scaleGestureDetector;

    private final OverScroller scroller;
    private boolean scaling = false;

    public ScrollAndScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollAndScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        setWillNotDraw(false);
    }

    public abstract int getMinScrollX();

    public abstract int getMaxScrollX();

    /** Called after every change of scrollPosition, with the change and the new position. */
    protected void onScrollUpdate(float deltaPx, float scrollPx) {
        invalidate();
    }

    /** Brings scrollPosition back into the current scroll range. */
    public void fixScrollX() {
        scrollPosition = MathUtils.clampValue(scrollPosition, getMinScrollX(), getMaxScrollX());
    }

    public boolean isFlinging() {
        return !scroller.isFinished();
    }

    public boolean isScaling() {
        return scaling;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /** x is the finger's travel in pixels (positive = towards the left, i.e. newer data). */
    @Override
    public void scrollBy(int x, int y) {
        scrollTo(scrollPosition - Math.round(x / scaleFactor), 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        int old = scrollPosition;
        scrollPosition = x;
        fixScrollX();
        if (scrollPosition != old) {
            onScrollChanged(scrollPosition, 0, old, 0);
            onScrollUpdate(scrollPosition - old, scrollPosition);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (!scroller.isFinished()) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleGestureDetector != null) {
            scaleGestureDetector.onTouchEvent(event);
        }
        boolean handled = gestureDetector != null && gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While the cross line is shown, dragging one finger moves it instead of scrolling.
                if (selectionEnabled && event.getPointerCount() == 1 && !scaling) {
                    onLongPress(event);
                }
                break;
            default:
                break;
        }
        return handled || isEnabled();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        selectionEnabled = !selectionEnabled;
        invalidate();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (selectionEnabled || scaling) {
            return false;
        }
        scrollBy(Math.round(distanceX), 0);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        selectionEnabled = true;
        invalidate();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (selectionEnabled || scaling) {
            return false;
        }
        scroller.fling(scrollPosition, 0, Math.round(velocityX / scaleFactor), 0,
                getMinScrollX(), getMaxScrollX(), 0, 0);
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float old = scaleFactor;
        scaleFactor = MathUtils.clamp(scaleFactor * detector.getScaleFactor(), scaleFactorMin, scaleFactorMax);
        if (scaleFactor != old) {
            fixScrollX();
            onScrollUpdate(0f, scrollPosition);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
    }
}
