/*
 * Handles taps on a hot-search row's collection icon. onClick builds a join point from the static
 * part created when the class loads and passes it to onClickWithDebounce. onClickWithDebounce
 * drops the tap if the last recorded click was under 600 ms ago; otherwise it stamps the time and
 * calls handleClick. handleClick reads the row position stored in the icon's tag and forwards it,
 * with the view, to the adapter's collection listener if one is set. Any Throwable on that path is
 * printed and sent to Crashlytics rather than reaching the caller.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class PerpetualHotSearchMarketAdapter$CollectionIconClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Outer adapter whose collectionClickListener is read at click time, so a listener set after
     * the holder was created still receives taps.
     */
    final PerpetualHotSearchMarketAdapter adapter;

    PerpetualHotSearchMarketAdapter$CollectionIconClickListener(PerpetualHotSearchMarketAdapter adapter) {
        this.adapter = adapter;
    }

    private static final void handleClick(PerpetualHotSearchMarketAdapter$CollectionIconClickListener collectionIconClickListener, View view, JoinPoint c) {
        if (collectionIconClickListener.adapter.collectionClickListener != null) {
            // The tag is the Integer position written by onBindViewHolder, meaning the position as
            // of the last bind. A missing tag makes this unboxing throw, which onClickWithDebounce
            // catches and records.
            int position = (int) view.getTag();
            collectionIconClickListener.adapter.collectionClickListener.onCollectionClick(view, position);
        }
    }

    // Static join point describing onClick for the fast-click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("PerpetualHotSearchMarketAdapter.java", PerpetualHotSearchMarketAdapter$CollectionIconClickListener.class);
        clickJoinPoint = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.PerpetualHotSearchMarketAdapter$2",
                "android.view.View", "v", "", "void"),
            90
        );
    }

    static {
        // Runs once when the class loads, so clickJoinPoint is set before any onClick uses it.
        initJoinPoints();
    }

    // Ignores clicks that follow the previous one within 600 ms
    private static final void onClickWithDebounce(
        PerpetualHotSearchMarketAdapter$CollectionIconClickListener collectionIconClickListener,
        View view,
        JoinPoint aspectJointPoint,
        FilterFastClickAspect guard,
        ProceedingJoinPoint joinPoint) {
        // Example: a last click at 1000 ms and this one at 1500 ms gives 500 < 600, so the tap is
        // dropped. At 1600 ms the difference is 600 and the tap goes through. The time is read
        // through static FilterFastClickAspect accessors that the other listeners here also use,
        // so a click on one list can suppress a quick click on another.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        // Stamped before handleClick runs, so even a click whose handler throws still blocks the
        // next 600 ms.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            handleClick(collectionIconClickListener, view, joinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // The view is the join point's argument; this listener is both the self and the target.
        JoinPoint aspectJointPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickWithDebounce(this, view, aspectJointPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint)aspectJointPoint);
    }
}
