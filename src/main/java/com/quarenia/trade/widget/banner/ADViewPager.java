/*
 * Auto scroll is a Runnable that reposts itself on a main-looper Handler. Start schedules it after
 * the interval, and each run moves one page and posts itself again. Stop, a touch down and
 * detaching from the window remove the pending post. The autoScrolling flag is checked on each
 * run, so a post that is still queued does nothing after stop. canScroll gates both touch entry
 * points, so turning it off also skips the pause and restart that touches drive.
 */
package com.quarenia.trade.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The banner pager: turns to the next page every interval while auto scroll runs (pausing while a
 * finger is down), and can be kept from swiping. startAutoPlay and stopAutoPlay are the older
 * names of startAutoScroll and stopAutoScroll.
 */
public class ADViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval;
    private boolean autoScrolling;
    private boolean canScroll = true;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // A missing or empty adapter ends the chain without reposting; only another
            // startAutoScroll resumes it.
            if (!autoScrolling || adapter == null || adapter.getCount() == 0) {
                return;
            }
            // The page index wraps with modulo: with 3 pages, page 2 gives (2 + 1) % 3 = 0. The
            // jump back to page 0 is made without smooth scrolling, so the pager does not animate
            // back across every page.
            int next = (getCurrentItem() + 1) % adapter.getCount();
            setCurrentItem(next, next != 0);
            handler.postDelayed(this, interval);
        }
    };

    public ADViewPager(Context context) {
        super(context);
    }

    public ADViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(long intervalMillis) {
        interval = intervalMillis;
        autoScrolling = true;
        // Removing first keeps at most one pending post, so calling start twice does not double
        // the page rate.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(nextPage);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    public void startAutoPlay(long intervalMillis) {
        startAutoScroll(intervalMillis);
    }

    public void stopAutoPlay() {
        stopAutoScroll();
    }

    public boolean getCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        if (autoScrolling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Lifting the finger restarts the full interval instead of resuming the old
                // countdown.
                handler.removeCallbacks(nextPage);
                handler.postDelayed(nextPage, interval);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
