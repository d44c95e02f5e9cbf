/*
 * Handles taps on perpetual market rows of CoinRankingAdapter. onClick wraps the tap in an AspectJ
 * join point for throttleClick. throttleClick ignores taps that come within 600 ms of the last
 * accepted click time kept by FilterFastClickAspect, and otherwise updates that time and calls
 * openPerpetualDetail. openPerpetualDetail takes the PerpetualMarketInfo stored in the row's tag
 * and launches PerpetualMarketInfoActivity. Throwables from the launch are printed and recorded in
 * Crashlytics instead of being rethrown.
 */
package com.quarenia.trade.modules.home;

import android.view.View;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.ProceedingJoinPoint;

class PerpetualItemClickListener implements View.OnClickListener {
    /**
     * Filled once by the static initializer and reused for every join point.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Only its context is used, to start the perpetual market screen.
     */
    final CoinRankingAdapter adapter;

    static {
        // Runs at class load, so onClick always finds clickStaticPart set.
        initStaticPart();
    }

    PerpetualItemClickListener(CoinRankingAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initStaticPart() {
        Factory factory;
        // The static part describes a method execution of onClick(View) returning void; the
        // strings and the number go to the factory as written.
        clickStaticPart = (factory = new Factory("CoinRankingAdapter.java", PerpetualItemClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.home.CoinRankingAdapter$2",
                "android.view.View", "v", "", "void"), 207);
    }

    @Override
    public void onClick(View v) {
        // The join point holds this listener as this and target, and the tapped view as its
        // argument.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        throttleClick(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // ignores clicks that follow the previous one within 600 ms
    private static final void throttleClick(PerpetualItemClickListener listener, View v, JoinPoint joinPoint,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // This check reads the same static time as the other row listeners, so accepted taps on
        // any of them throttle one another. A tap 599 ms after the last accepted one is dropped,
        // and one 600 ms after it is handled.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The new time is saved before the launch, so a failed launch still counts as the
            // accepted click.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                openPerpetualDetail(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {
                // Catching Throwable keeps launch failures out of the view's click dispatch once
                // they are logged.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private static final void openPerpetualDetail(PerpetualItemClickListener listener, View v,
            JoinPoint joinPoint) {
        PerpetualMarketInfo item = (PerpetualMarketInfo) v.getTag();
        // Without an item in the tag there is nothing to open, so the tap is ignored.
        if (null == item) {
            return;
        }
        PerpetualMarketInfoActivity.launch(listener.adapter.context, item);
    }
}
