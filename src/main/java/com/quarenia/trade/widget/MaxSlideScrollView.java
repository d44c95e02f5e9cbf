/*
 * NestedScrollView that keeps upward drags for itself while its scroll offset is below
 * maxSlideDistance. dispatchTouchEvent sends such moves straight to its own onTouchEvent and
 * consumes them, so child views never see them. onInterceptTouchEvent declines to intercept upward
 * drags past the slop. Both methods set lastTouchRawY only on ACTION_DOWN, so every delta is
 * measured from the initial press, not from the previous move.
 */
package com.quarenia.trade.widget;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class MaxSlideScrollView extends NestedScrollView {

    private float maxSlideDistance;
    private float lastTouchRawY;
    private float touchSlop;

    public boolean isWithinSlideDistance() {
        // maxSlideDistance defaults to 0, and scrollY is never negative, so nothing counts as
        // within range until setMaxSlideDis sets a positive value.
        return getScrollY() < maxSlideDistance;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastTouchRawY;
                // Negative delta means the finger moved up. Example: press at rawY 500, move to
                // 490, slop 8 gives delta -10, which is handled here if scrollY is still below the
                // maximum.
                if (deltaY < 0 && Math.abs(deltaY) >= touchSlop && isWithinSlideDistance()) {
                    onTouchEvent(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastTouchRawY;
                if (deltaY < 0 && Math.abs(deltaY) >= touchSlop) {
                    // Declining to intercept leaves upward drags to the children, including drags
                    // made after the scroll has passed the maximum.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setMaxSlideDis(float maxSlideDistance) {
        this.maxSlideDistance = maxSlideDistance;
    }

    protected MaxSlideScrollView() {
        super(null, null);
        // Touch slop is the platform's density-scaled distance a finger must travel before a move
        // counts as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
}
