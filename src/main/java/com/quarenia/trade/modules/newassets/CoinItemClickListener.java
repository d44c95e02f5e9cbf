/*
 * Opens the coin detail screen when a recent-asset row is tapped, using the coin code that the
 * adapter stored as the row's tag. onClick builds a join point from static info prepared once when
 * the class loads, then hands off to clickWithThrottle. clickWithThrottle reads the last-click
 * time kept statically on FilterFastClickAspect, drops the click if fewer than 600 ms have passed,
 * and otherwise records the new time before opening the screen. Any Throwable thrown while opening
 * is printed and reported to Crashlytics, so it never reaches the view's click dispatch.
 */
package com.quarenia.trade.modules.newassets;

import android.view.View;

import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class CoinItemClickListener implements View.OnClickListener {
    /**
     * Set by NewRecentAssetAdapter.onCreateViewHolder; only its context is read, as the launch
     * context.
     */
    final NewRecentAssetAdapter adapter;

    CoinItemClickListener(NewRecentAssetAdapter adapter) {
        this.adapter = adapter;
    }

    private static JoinPoint.StaticInfo joinPointFactory;

    static {
        initAspect();
    }

    private static void initAspect() {
        Factory factory = new Factory("NewRecentAssetAdapter.java", CoinItemClickListener.class);
        // Describes an execution of onClick(View) for the join point that onClick builds on each
        // tap.
        joinPointFactory = factory.makeStaticInfo("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.newassets.NewRecentAssetAdapter$3", "android.view.View", "v", "", "void"), 200);
    }

    private static final void openCoinDetail(CoinItemClickListener fastClickListener, View view, JoinPoint joinPoint) {
        // NewRecentAssetAdapter.onBindViewHolder sets the coin row's itemView tag to the asset
        // code, so the cast holds for that row type.
        String item = (String) view.getTag();
        CoinDetailPortraitActivity.Companion.start(fastClickListener.adapter.context, item);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointFactory, this, this, v);
        clickWithThrottle(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void clickWithThrottle(CoinItemClickListener fastClickListener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time is static on FilterFastClickAspect, so a tap here also blocks taps
        // on the market and perpetual listeners for 600 ms, and the reverse.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            // The time is recorded before opening, so a failed open still starts the 600 ms
            // window.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                openCoinDetail(fastClickListener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
