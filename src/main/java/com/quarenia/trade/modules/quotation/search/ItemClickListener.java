/*
 * Handles taps on a whole hot-search row. It records a tracking event, reads the HotSearchCoinItem
 * stored in the row's tag and passes it to the adapter's item listener. onClick wraps the call in
 * a join point built from the static part, which is created once when the class loads.
 * onClickAround only lets the body run when 600 ms have passed since the last click time kept in
 * FilterFastClickAspect. That time is shared with the collection icon listener, so taps on the row
 * and on its icon throttle each other.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.quarenia.trade.model.quotation.HotSearchCoinItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.trade.utils.EventTracker;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.ProceedingJoinPoint;

class ItemClickListener implements View.OnClickListener {
    /**
     * Set in the static block before any instance exists and shared by all clicks.
     */
    private static JoinPoint.StaticPart staticPart;
    /**
     * Read on each click for itemClickListener, so the listener can be replaced at any time.
     */
    final QuotationHotSearchCoinAdapter adapter;

    static {
        initStaticPart();
    }

    ItemClickListener(QuotationHotSearchCoinAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initStaticPart() {
        Factory factory;
        staticPart = (factory = new Factory("QuotationHotSearchCoinAdapter.java", ItemClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.QuotationHotSearchCoinAdapter$1",
                "android.view.View", "v", "", "void"), 84);
    }

    private static final void onClickBody(ItemClickListener listener, View v, JoinPoint context) {
        // Tracked before the tag and listener checks, so every click that passes the 600 ms filter
        // is counted. This holds even when no item is attached or no listener is set.
        EventTracker.trackEvent(113);
        // onBindViewHolder stores the bound item here. A tag of another type throws
        // ClassCastException, which onClickAround catches and reports.
        HotSearchCoinItem hotSearchCoinItem = (HotSearchCoinItem) v.getTag();
        if (hotSearchCoinItem == null) {
            return;
        }
        if (listener.adapter.itemClickListener != null) {
            listener.adapter.itemClickListener.onItemClick(v, hotSearchCoinItem);
        }
    }

    // Ignores clicks that follow the previous one within 600 ms
    private static final void onClickAround(ItemClickListener listener, View v, JoinPoint context,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingContext) {
        // With the last click at 2000 ms, a tap at 2599 ms is ignored and one at 2600 ms runs. The
        // time is updated before the body, whatever the body does.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onClickBody(listener, v, proceedingContext);
            } catch (Throwable e) {
                // A failure in tracking, the cast or the listener is logged and recorded in
                // Crashlytics rather than thrown from onClick.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint context = Factory.makeJP(staticPart, this, this, v);
        onClickAround(this, v, context, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) context);
    }
}
