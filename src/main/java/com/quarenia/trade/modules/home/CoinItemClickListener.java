/*
 * Handles taps on coin rows of CoinRankingAdapter. onClick wraps each tap in an AspectJ join point
 * and passes it to throttleClick, which drops the tap if the last accepted click time kept by
 * FilterFastClickAspect is under 600 ms old. Otherwise it records the new time and calls
 * openCoinDetail, which starts CoinDetailPortraitActivity for the asset name stored in the row's
 * tag. Any Throwable from that launch is printed and recorded in Crashlytics instead of reaching
 * the caller.
 */
package com.quarenia.trade.modules.home;

import android.view.View;

import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.ProceedingJoinPoint;

class CoinItemClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and reused for every join point this listener creates.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Used only for its context, which starts the detail activity.
     */
    final CoinRankingAdapter adapter;

    static {
        // Runs when the class loads, so clickStaticPart is filled before any onClick can pass it
        // to makeJP.
        initStaticPart();
    }

    CoinItemClickListener(CoinRankingAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initStaticPart() {
        Factory factory;
        // The static part describes a method execution of onClick(View) returning void; the
        // strings and the number are passed to the factory as they stand.
        clickStaticPart = (factory = new Factory("CoinRankingAdapter.java", CoinItemClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.home.CoinRankingAdapter$3",
                "android.view.View", "v", "", "void"), 227);
    }

    @Override
    public void onClick(View v) {
        // The join point carries this listener as both this and target, and the tapped view as its
        // only argument.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        throttleClick(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // ignores clicks that follow the previous one within 600 ms
    private static final void throttleClick(CoinItemClickListener listener, View v, JoinPoint joinPoint,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time lives in FilterFastClickAspect, so every listener that reads it
        // shares one throttle. If the last accepted click was at 10,000 ms, a tap at 10,400 is
        // ignored (400 < 600) and a tap at 10,600 is accepted.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is stored before the launch, so a launch that throws still starts a new 600
            // ms window.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                openCoinDetail(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private static final void openCoinDetail(CoinItemClickListener listener, View v, JoinPoint joinPoint) {
        // The tag is the asset name that onBindViewHolder set on the coin row. A tag of another
        // type fails this cast, and the catch in throttleClick handles it.
        String coin = (String) v.getTag();
        CoinDetailPortraitActivity.Companion.start(listener.adapter.context, coin);
    }
}
