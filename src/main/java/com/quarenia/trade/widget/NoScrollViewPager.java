/*
 * Only forwards touch handling to ViewPager when the scrollable flag is set. The flag starts
 * false, so swiping stays disabled until setCanScrollable(true) is called.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/*
 * ViewPager that ignores swipes unless scrolling is enabled
 */
public class NoScrollViewPager extends ViewPager {

    private boolean scrollable;

    public NoScrollViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips ViewPager's drag tracking entirely while the flag is false, and
        // returning false leaves the gesture for children and parents.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    public void setCanScrollable(boolean canScrollable) {
        this.scrollable = canScrollable;
    }

}
