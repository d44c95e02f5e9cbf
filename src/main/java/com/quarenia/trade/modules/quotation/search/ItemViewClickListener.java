/*
 * Handles taps on a whole hot-search market row. A tap that passes the 600 ms debounce sends the
 * view and its tagged MarketInfoItem to the adapter's item click listener. The join-point
 * descriptor is built once when the class loads. The last click time is held in
 * FilterFastClickAspect, so a tap accepted by CollectionClickListener also blocks row taps for the
 * next 600 ms, and the other way round.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class ItemViewClickListener implements View.OnClickListener {
    /**
     * itemClickListener is looked up on this adapter at dispatch time, not copied when this
     * listener is created.
     */
    final ExchangeHotSearchMarketAdapter adapter;

    ItemViewClickListener(ExchangeHotSearchMarketAdapter adapter) {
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
        Factory factory = new Factory("ExchangeHotSearchMarketAdapter.java", ItemViewClickListener.class);
        joinPoint = factory
                .makeSJP("method-execution", factory
                        .makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.ExchangeHotSearchMarketAdapter$1", "android.view.View", "v", "", "void"), 75);
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static void guardClick(ItemViewClickListener adapterListener, View v) {
        JoinPoint joinPoint = Factory.makeJP(ItemViewClickListener.joinPoint, adapterListener, adapterListener, v);
        FilterFastClickAspect.aspectOf();
        ProceedingJoinPoint pjp = (ProceedingJoinPoint) joinPoint;
        // A click exactly 600 ms after the last accepted one passes, because the test is >=. For
        // example, last at 2000 and now at 2600 gives a difference of 600.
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

    private static final void dispatchClick(ItemViewClickListener adapterListener, View v, JoinPoint joinPoint) {
        // A tag of any other type throws ClassCastException here, and guardClick records it.
        MarketInfoItem marketInfoItem = (MarketInfoItem) v.getTag();
        if (marketInfoItem == null) {
            // A row without a MarketInfoItem tag ignores the tap silently.
            return;
        }
        // When no item listener is set, the accepted tap does nothing.
        if (adapterListener.adapter.itemClickListener != null) {
            adapterListener.adapter.itemClickListener.onItemClick(v, marketInfoItem);
        }
    }
}
