/*
 * A pager whose height follows one child's measured height and whose swiping stays off until
 * setCanSwipe(true) is called.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;

public class ScalabilityViewPager extends SupportRTLViewPager {

    private String logTag;
    private int measureIndex;
    private boolean canSwipe;

    protected ScalabilityViewPager() {
        super(null, null);
    }

    public ScalabilityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While canSwipe is false, its default, touches are neither intercepted nor handled, so
        // paging happens only from code.
        return canSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the pager with the given specs. The child at measureIndex
        // (default 0) is then measured with unbounded height, and that height is set exactly. With
        // no such child the height is 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.logDebug(logTag, "onMeasure : " + measureIndex + " " + getCurrentItem());
        int height = 0;
        if (measureIndex < getChildCount()) {
            View child = getChildAt(measureIndex);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
            Logger.logDebug(logTag, "onMeasure : height " + height);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSwipe && super.onTouchEvent(ev);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }
}
