/*
 * ListView that meets the androidx NestedScrollingChild contract by forwarding every method to a
 * NestedScrollingChildHelper, so a nested scrolling parent can take part in its scrolls and
 * flings. These overrides replace the View versions, so ListView's own calls to startNestedScroll
 * and the dispatch methods also go through the helper.
 */
package com.quarenia.trade.base.component.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * 实现嵌套滑动的ListView
 */
public class NestedListView extends ListView implements NestedScrollingChild {

    /**
     * Every NestedScrollingChild method forwards to this helper, which is created on first use so
     * that calls made while the superclass is still being constructed also work.
     */
    private NestedScrollingChildHelper nestedHelper;

    protected NestedListView() {
        super(null);
    }

    public NestedListView(Context context) {
        super(context);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The field must have no initializer. An initializer would run after the superclass
     * constructor and replace any helper created during it.
     */
    private NestedScrollingChildHelper getNestedHelper() {
        if (this.nestedHelper == null) {
            this.nestedHelper = new NestedScrollingChildHelper(this);
        }
        return this.nestedHelper;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getNestedHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getNestedHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getNestedHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return getNestedHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getNestedHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // The helper starts disabled. Until setNestedScrollingEnabled(true) is called, directly or
        // through the nestedScrollingEnabled attribute, startNestedScroll and the dispatch methods
        // return false.
        return getNestedHelper().isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enable) {
        // Changing this while enabled also stops any nested scroll in progress.
        getNestedHelper().setNestedScrollingEnabled(enable);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getNestedHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getNestedHelper().stopNestedScroll();
    }

}
