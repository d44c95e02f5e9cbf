/*
 * Handles taps on the collection control of a hot-search market row. Each click passes a 600 ms
 * debounce and, if it gets through, sends the view and the row position held in its tag to the
 * adapter's collection listener. A static AspectJ join-point descriptor is built once when the
 * class loads and wrapped on each click. The last accepted click time is kept in
 * FilterFastClickAspect, so ItemViewClickListener reads and updates the same value.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class CollectionClickListener implements View.OnClickListener {
    /**
     * The collectionListener is read from this adapter on each click, so a listener set after this
     * one is attached still receives clicks.
     */
    final ExchangeHotSearchMarketAdapter adapter;

    CollectionClickListener(ExchangeHotSearchMarketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        guardClick(this, v);
    }

    private static JoinPoint.StaticPart joinPoint;
    static {
        createJoinPoint();
    }

    private static void createJoinPoint() {
        Factory factory = new Factory("ExchangeHotSearchMarketAdapter.java", CollectionClickListener.class);
        joinPoint = factory
                .makeSJP("method-execution", factory
                        .makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.ExchangeHotSearchMarketAdapter$2", "android.view.View", "v", "", "void"), 89);
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static void guardClick(CollectionClickListener adapterListener, View v) {
        JoinPoint joinPoint = Factory.makeJP(CollectionClickListener.joinPoint, adapterListener, adapterListener, v);
        FilterFastClickAspect.aspectOf();
        ProceedingJoinPoint pjp = (ProceedingJoinPoint) joinPoint;
        // The time is stamped before the callback runs, so a click that throws still opens a new
        // window. For example, if the last click was accepted at 1000, a click at 1500 is dropped
        // and one at 1600 goes through.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                dispatchClick(adapterListener, v, pjp);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private static final void dispatchClick(CollectionClickListener adapterListener, View v, JoinPoint joinPoint) {
        if (adapterListener.adapter.collectionListener != null) {
            // Unboxing a null tag, or casting a tag that is not an Integer, throws here;
            // guardClick catches and records it.
            int position = (int) v.getTag();
            adapterListener.adapter.collectionListener.onCollectionClick(v, position);
        }
    }
}
