/*
 * Opens the spot market info screen when a market row's content area is tapped, using the
 * MarketInfoItem that the adapter stored as that view's tag. onClick builds a join point from
 * static info prepared once when the class loads, then calls clickWithThrottle. clickWithThrottle
 * compares the current time with the last accepted click kept statically on FilterFastClickAspect,
 * ignores taps closer than 600 ms, and otherwise stores the new time and calls openMarketInfo. A
 * Throwable from launching is printed and logged to Crashlytics rather than rethrown.
 */
package com.quarenia.trade.modules.newassets;

import android.view.View;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class MarketItemClickListener implements View.OnClickListener {
    /**
     * Attached per holder in NewRecentAssetAdapter.onCreateViewHolder; supplies the context for
     * the launch.
     */
    final NewRecentAssetAdapter adapter;

    MarketItemClickListener(NewRecentAssetAdapter adapter) {
        this.adapter = adapter;
    }

    private static JoinPoint.StaticInfo joinPointFactory;

    static {
        initAspect();
    }

    private static void initAspect() {
        Factory factory = new Factory("NewRecentAssetAdapter.java", MarketItemClickListener.class);
        // Names onClick(View) as the method-execution signature carried by each join point.
        joinPointFactory = factory.makeStaticInfo("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.newassets.NewRecentAssetAdapter$1", "android.view.View", "v", "", "void"), 170);
    }

    private static final void openMarketInfo(MarketItemClickListener fastClickListener, View view, JoinPoint joinPoint) {
        MarketInfoItem item = (MarketInfoItem) view.getTag();
        // The tag stays null until onBindViewHolder reaches setTag for this holder, and bind can
        // return before that, so such taps do nothing.
        if (item == null) return;
        MarketInfoActivity.launch(fastClickListener.adapter.context, item);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointFactory, this, this, v);
        clickWithThrottle(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void clickWithThrottle(MarketItemClickListener fastClickListener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Shares one static timestamp with the coin and perpetual listeners, so throttling applies
        // across all row types.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                openMarketInfo(fastClickListener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
