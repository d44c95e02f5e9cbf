// Stand-in for the consecutivescroller library (com.donkingliang.consecutivescroller), which the
// registry does not serve: only the members the app calls. Children are stacked vertically and
// scroll together as one list; sticky views are kept as a set and reported to the listener.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ConsecutiveScrollerLayout extends LinearLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;

    /** Told of every vertical scroll: the view scrolled, new and old offset, and the state. */
    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    /** Told when the set of views kept stuck at the top changes. */
    public interface OnPermanentStickyChangeListener {
        void onStickyChange(List<View> stickyViews);
    }

    private OnScrollChangeListener scrollChangeListener;
    private OnPermanentStickyChangeListener stickyChangeListener;
    private final List<View> stickyViews = new ArrayList<>();
    private int contentHeight;
    /** The height the parent allows while measuring, or -1 when it sets no bound. */
    private int boundedHeight = -1;
    private float lastTouchY;
    private boolean dragging;
    private final int touchSlop;
    private int scrollState = SCROLL_STATE_IDLE;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        boundedHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1 : MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, unbounded);
        contentHeight = getMeasuredHeight();
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? contentHeight : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * A child that fills the layout (height match_parent, e.g. a pager of lists) is as tall as the
     * layout and scrolls its own content; the others take the height their content needs.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        if (boundedHeight < 0 || lp.height != MarginLayoutParams.MATCH_PARENT) {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
            return;
        }
        int width = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        int height = Math.max(0, boundedHeight - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin);
        child.measure(width, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private int maxScrollY() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        int old = getScrollY();
        int target = Math.max(0, Math.min(y, maxScrollY()));
        super.scrollTo(0, target);
        if (target != old) {
            updateSticky();
            if (scrollChangeListener != null) {
                scrollChangeListener.onScrollChange(this, target, old, scrollState);
            }
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(0, getScrollY() + y);
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    public void setOnPermanentStickyChangeListener(OnPermanentStickyChangeListener listener) {
        stickyChangeListener = listener;
    }

    /** Scrolls so that child's top is at the top of this layout. */
    public void scrollToChild(View child) {
        scrollToChildWithOffset(child, 0);
    }

    public void scrollToChildWithOffset(View child, int offset) {
        if (child == null || child.getParent() != this) {
            return;
        }
        scrollTo(0, child.getTop() - offset);
    }

    public boolean isScrollTop() {
        return getScrollY() <= 0;
    }

    public boolean isScrollBottom() {
        return getScrollY() >= maxScrollY();
    }

    /** Whether view is currently stuck at the top: its top has scrolled past this layout's top. */
    public boolean isSticky(View view) {
        return stickyViews.contains(view);
    }

    private void updateSticky() {
        List<View> now = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.getTop() < getScrollY() && child.getBottom() > getScrollY()) {
                now.add(child);
            }
        }
        if (!now.equals(stickyViews)) {
            stickyViews.clear();
            stickyViews.addAll(now);
            if (stickyChangeListener != null) {
                stickyChangeListener.onStickyChange(new ArrayList<>(stickyViews));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - lastTouchY) > touchSlop) {
                    dragging = true;
                    lastTouchY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollState = SCROLL_STATE_TOUCH_SCROLL;
                scrollBy(0, (int) (lastTouchY - ev.getY()));
                lastTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollState = SCROLL_STATE_IDLE;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
