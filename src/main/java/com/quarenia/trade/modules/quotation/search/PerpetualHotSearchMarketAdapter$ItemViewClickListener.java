/*
 * Handles taps on a whole hot-search row. onClick wraps the tap in a join point built from the
 * static part set at class load and hands it to onClickWithDebounce. onClickWithDebounce discards
 * taps within 600 ms of the last recorded click; otherwise it records the time and calls
 * handleClick. handleClick takes the row's market from the item view's tag and passes it to the
 * adapter's item listener when both exist. Throwables are caught, printed and reported to
 * Crashlytics.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class PerpetualHotSearchMarketAdapter$ItemViewClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Adapter whose itemClickListener is looked up on each tap rather than captured when the
     * holder is created.
     */
    final PerpetualHotSearchMarketAdapter adapter;

    PerpetualHotSearchMarketAdapter$ItemViewClickListener(PerpetualHotSearchMarketAdapter adapter) {
        this.adapter = adapter;
    }

    private static final void handleClick(PerpetualHotSearchMarketAdapter$ItemViewClickListener itemViewClickListener, View view, JoinPoint c) {
        // The tag is the PerpetualMarketInfo set in onBindViewHolder, and a null tag ends the
        // click silently. A tag of another type makes the cast throw, which is caught and recorded
        // upstream.
        PerpetualMarketInfo market = (PerpetualMarketInfo) view.getTag();
        if (market == null) {
            return;
        }
        // With no listener set the tap is consumed by the debounce but has no effect.
        if (itemViewClickListener.adapter.itemClickListener != null) {
            itemViewClickListener.adapter.itemClickListener.onItemClick(view, market);
        }
    }

    // Static join point describing onClick for the fast-click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("PerpetualHotSearchMarketAdapter.java", PerpetualHotSearchMarketAdapter$ItemViewClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.PerpetualHotSearchMarketAdapter$1", "android.view.View", "v", "", "void"), 76);
    }

    static {
        // Fills clickJoinPoint once, before any instance can receive a click.
        initJoinPoints();
    }

    // Ignores clicks that follow the previous one within 600 ms
    private static final void onClickWithDebounce(PerpetualHotSearchMarketAdapter$ItemViewClickListener itemViewClickListener, View view, JoinPoint aspectJointPoint, FilterFastClickAspect guard, ProceedingJoinPoint joinPoint) {
        // Example: a previous click at 2000 ms and this one at 2599 ms gives 599, so it is
        // ignored; at 2600 ms it passes. The timestamp is shared through FilterFastClickAspect's
        // static accessors with the other listeners here.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        // Set before the handler runs, so a throwing handler still starts a new 600 ms window.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            handleClick(itemViewClickListener, view, joinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint aspectJointPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickWithDebounce(this, view, aspectJointPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) aspectJointPoint);
    }
}
