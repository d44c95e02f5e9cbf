/*
 * Linear layout manager that brings a chosen adapter position to the middle of the RecyclerView,
 * either at once through scrollToPositionCentered or animated through smoothScrollToPosition. The
 * instant path works out a start offset from the padded visible size; the animated path uses a
 * smooth scroller that aligns centers and moves slowly.
 */
package com.quarenia.trade.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The first attached child stands in for the target's size, so centering is exact only for
     * items of equal size along the scroll axis. Example: width 1000 minus 20 px padding per side
     * leaves 960, and a 200 px child gives offset (960 - 200) / 2 = 380.
     */
    public void scrollToPositionCentered(RecyclerView recyclerView, int position) {

        int rvSize;

        View view;

        if (getOrientation() == RecyclerView.HORIZONTAL) {
            rvSize = recyclerView.getWidth() - recyclerView.getPaddingLeft()
                    - recyclerView.getPaddingRight();
            view = getChildCount() > 0 ? getChildAt(0) : null;
            // With nothing laid out there is no size to measure, so it scrolls without centering.
            if (view == null) {
                super.scrollToPosition(position);
                return;
            }
            scrollToPositionWithOffset(position, (rvSize - getDecoratedMeasuredWidth(view)) / 2);
        } else {
            rvSize = recyclerView.getHeight() - recyclerView.getPaddingTop()
                    - recyclerView.getPaddingBottom();
            view = getChildCount() > 0 ? getChildAt(0) : null;
            if (view == null) {
                super.scrollToPosition(position);
                return;
            }
            scrollToPositionWithOffset(position, (rvSize - getDecoratedMeasuredHeight(view)) / 2);

        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerview, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new com.quarenia.trade.widget.recyclerview.CenterLayoutManager.CenterSmoothScroller(recyclerview.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and returns box center minus view center: box 0 to 1000 and
            // view 700 to 900 give 500 - 800 = -300, moving the view 300 px toward the start.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at 480 dpi about 0.21, so 1000 px take about 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
