/*
 * Under a right-to-left default locale, setAdapter wraps the caller's adapter in ReversingAdapter,
 * so the caller's page 0 becomes the pager's last page, and the pager starts there. Positions
 * passing through getCurrentItem, setCurrentItem and page listener callbacks go through reverse,
 * which maps them only while the wrapper is installed. Key, arrow and accessibility paging move
 * the pager with indexes already in pager order. Those paths set internalPaging so setCurrentItem
 * passes their positions through untouched. Each caller listener is registered through a
 * ReversingListener, and a map keeps the wrapper so it can be removed later.
 */
package com.quarenia.trade.widget.viewpager.supportrtl;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A ViewPager whose pages run from right to left under a right-to-left locale: the first page is
 * then the rightmost one. Positions given to and read from the pager, its adapter and its page
 * listeners stay the caller's own (0 is always the first page).
 */
public class SupportRTLViewPager extends ViewPager {

    /**
     * Maps each caller listener to the wrapper registered with ViewPager. Adding the same listener
     * again replaces its entry, so only the newest wrapper can be found for removal.
     */
    private final Map<OnPageChangeListener, ReversingListener> listeners = new HashMap<>();
    /**
     * The adapter exactly as the caller passed it. getAdapter returns this whether or not it is
     * wrapped.
     */
    @Nullable
    private PagerAdapter userAdapter;
    /**
     * True while a paging call made inside ViewPager is running. The next setCurrentItem reads and
     * clears it, and takes its position as already in pager order.
     */
    private boolean internalPaging;

    public SupportRTLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read from the default locale, not from this view's layout direction, and consulted only in
     * setAdapter.
     */
    protected boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Maps between caller order and pager order only while the wrapper is installed. With 5 pages:
     * 0 and 4 swap, 1 and 3 swap, and 2 stays. Math.max gives 0 for an empty adapter or for a
     * position past the end, such as 7 of 5.
     */
    private int reverse(int position) {
        PagerAdapter adapter = super.getAdapter();
        if (!(adapter instanceof ReversingAdapter)) return position;
        return Math.max(0, adapter.getCount() - 1 - position);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        PagerAdapter previous = super.getAdapter();
        // The old wrapper stops observing the caller's adapter before it is dropped, so it no
        // longer forwards change notices.
        if (previous instanceof ReversingAdapter) ((ReversingAdapter) previous).release();
        userAdapter = adapter;
        if (adapter != null && isRtl()) {
            super.setAdapter(new ReversingAdapter(adapter));
            // With the wrapper installed, reverse(0) is the last pager index, so the caller's
            // first page shows first. This calls super directly, so the internalPaging flag is not
            // involved.
            super.setCurrentItem(reverse(0), false);
        } else {
            // Under left-to-right, or with a null adapter, the adapter is set unwrapped and
            // reverse leaves positions unchanged.
            super.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public PagerAdapter getAdapter() {
        return userAdapter;
    }

    @Override
    public int getCurrentItem() {
        return reverse(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        boolean internal = internalPaging;
        // The flag is read and cleared before super runs, so only this call is treated as internal
        // and the caller's next call is mapped again.
        internalPaging = false;
        // Example with 5 pages under right-to-left: the caller's setCurrentItem(1) moves the pager
        // to index 3.
        super.setCurrentItem(internal ? item : reverse(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        boolean internal = internalPaging;
        internalPaging = false;
        super.setCurrentItem(internal ? item : reverse(item), smoothScroll);
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // The previous flag is saved and restored in finally, so a nested internal call, or an
        // exception, leaves the flag as it was.
        boolean wasInternal = internalPaging;
        internalPaging = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            internalPaging = wasInternal;
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        boolean wasInternal = internalPaging;
        internalPaging = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            internalPaging = wasInternal;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, @Nullable Bundle arguments) {
        boolean wasInternal = internalPaging;
        // Accessibility scroll actions also page by pager index, so they need the same
        // pass-through.
        internalPaging = true;
        try {
            return super.performAccessibilityAction(action, arguments);
        } finally {
            internalPaging = wasInternal;
        }
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        ReversingListener reversing = new ReversingListener(listener);
        listeners.put(listener, reversing);
        // ViewPager calls the wrapper, never the caller's listener directly.
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        ReversingListener reversing = listeners.remove(listener);
        // A listener that was never added, or was already removed, has no wrapper, so nothing is
        // removed.
        if (reversing != null) super.removeOnPageChangeListener(reversing);
    }

    @Override
    public void clearOnPageChangeListeners() {
        listeners.clear();
        super.clearOnPageChangeListeners();
    }

    /** Hands page events on with the caller's positions. */
    private class ReversingListener implements OnPageChangeListener {
        private final OnPageChangeListener listener;

        ReversingListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // With an offset above 0, the screen shows pager pages p and p+1, which are in the
            // opposite order for the caller. Example: with 5 pages, pager position 1 at offset
            // 0.25 is reported as caller page 2 at offset 0.75.
            if (SupportRTLViewPager.super.getAdapter() instanceof ReversingAdapter
                    && positionOffset > 0f) {
                // Between pages p and p+1 on screen lies the caller's page reverse(p) - 1.
                listener.onPageScrolled(reverse(position) - 1, 1f - positionOffset,
                        getWidth() - positionOffsetPixels);
            } else {
                // A page at rest, or a pager without the wrapper, needs only its position mapped.
                listener.onPageScrolled(reverse(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(reverse(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Scroll states carry no position, so they pass through unchanged.
            listener.onPageScrollStateChanged(state);
        }
    }

    /** Shows the caller's adapter with its pages in reverse order. */
    private static class ReversingAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        /**
         * Forwards the caller adapter's change notices to the wrapper, which is the adapter the
         * pager observes.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                ReversingAdapter.this.notifyDataSetChanged();
            }
        };

        ReversingAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            // Stays registered until setAdapter calls release on the next adapter change.
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private int reverse(int position) {
            // Not clamped, unlike the pager's reverse. The count is read on each call, so the
            // mapping follows the caller's current count.
            return adapter.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Page objects are the caller's own, so matching them needs no position mapping.
            return adapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return adapter.instantiateItem(container, reverse(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = adapter.getItemPosition(object);
            // POSITION_UNCHANGED and POSITION_NONE are negative, so they pass through unchanged,
            // while real positions are mapped.
            return position < 0 ? position : reverse(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            // The width follows the page, so a narrow caller page stays narrow at its mirrored
            // place.
            return adapter.getPageWidth(reverse(position));
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // The saved state is the caller adapter's own and is passed on unmapped.
            return adapter.saveState();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
